/* Stand-in for Fabric API's server play networking over the in-process connection. */
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** The channels the server receives on. */
    public static Set<class_2960> channels() { return Set.copyOf(RECEIVERS.keySet()); }

    /** True where the player's client registered a receiver for the channel. */
    public static boolean canSend(class_3222 player, class_2960 channel) {
        return player.field_13987 != null && player.field_13987.field_14127.clientChannels.contains(channel);
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buffer) {
        if (!canSend(player, channel)) throw new IllegalStateException("The client cannot receive " + channel);
        ClientPlayNetworking.receive(player.field_13987.field_14127.clientHandler, channel, buffer);
    }

    /** A packet from a client: its channel's receiver runs on the calling (network) thread. */
    public static void receive(class_3244 handler, class_2960 channel, class_2540 buffer) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        if (receiver != null) receiver.receive(handler.field_14127.server, handler.field_14140, handler,
                buffer, (next, data) -> send(handler.field_14140, next, data));
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buffer, PacketSender responseSender);
    }
}
