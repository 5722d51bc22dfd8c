/* Stand-in for Minecraft 1.20.1 ServerPlayNetworkHandler (intermediary class_3244): the server end of a player's connection. */
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;
    public final class_2535 field_14127;

    public class_3244(class_2535 connection, class_3222 player) {
        field_14127 = connection;
        field_14140 = player;
        player.field_13987 = this;
    }
}
