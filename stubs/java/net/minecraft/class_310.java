/* Stand-in for the Minecraft 1.20.1 client (intermediary class_310): its open screen, its connection, its task queue. */
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_310 extends class_4093 {
    private static final class_310 INSTANCE = new class_310();
    public class_437 field_1755;
    /** world: the world the client plays in. */
    public class_1937 field_1687;
    private class_634 networkHandler;

    /** getInstance */
    public static class_310 method_1551() { return INSTANCE; }

    /** setScreen */
    public void method_1507(class_437 screen) { field_1755 = screen; }

    /** getNetworkHandler */
    public class_634 method_1562() { return networkHandler; }

    /** Joins a server as the named player with its operator level: the client's INIT, then the server's JOIN. */
    public class_3222 connect(MinecraftServer server, String name, int permissionLevel) {
        class_2535 connection = new class_2535(server, this, ClientPlayNetworking.channels());
        networkHandler = new class_634(connection);
        ClientPlayConnectionEvents.INIT.invoker().onPlayInit(networkHandler, this);
        class_3222 player = new class_3222(server, server.method_30002(), name);
        player.setPermissionLevel(permissionLevel);
        server.method_3760().method_14570(connection, player);
        return player;
    }

    /** Leaves the server. */
    public void disconnect() {
        class_634 handler = networkHandler;
        networkHandler = null;
        if (handler == null) return;
        handler.connection.server.method_3760().method_14611(handler.connection.serverHandler.field_14140);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
    }
}
