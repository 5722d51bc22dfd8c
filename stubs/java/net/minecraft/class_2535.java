/* Stand-in for Minecraft 1.20.1 ClientConnection (intermediary class_2535): an in-process link between a stand-in client and the server. */
package net.minecraft;

import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_2535 {
    public final MinecraftServer server;
    public final class_310 client;
    /** The channels the client end registered receivers for. */
    public final Set<class_2960> clientChannels;
    public class_3244 serverHandler;
    public class_634 clientHandler;

    public class_2535(MinecraftServer server, class_310 client, Set<class_2960> clientChannels) {
        this.server = server;
        this.client = client;
        this.clientChannels = clientChannels;
    }

    /** The server starts playing on this connection. */
    public void play(class_3244 handler) {
        serverHandler = handler;
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, (channel, buffer) ->
                net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(handler.field_14140, channel, buffer), server);
    }
}
