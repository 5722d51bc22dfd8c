/* Stand-in for Minecraft 1.20.1 ClientPlayNetworkHandler (intermediary class_634): the client end of a connection. */
package net.minecraft;

public class class_634 {
    public final class_2535 connection;

    public class_634(class_2535 connection) {
        this.connection = connection;
        connection.clientHandler = this;
    }
}
