/* Stand-in for Fabric API's client play networking over the in-process connection. */
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    private ClientPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** The channels the client receives on. */
    public static Set<class_2960> channels() { return Set.copyOf(RECEIVERS.keySet()); }

    /** True while connected to a server that receives on the channel. */
    public static boolean canSend(class_2960 channel) {
        return class_310.method_1551().method_1562() != null && ServerPlayNetworking.channels().contains(channel);
    }

    public static void send(class_2960 channel, class_2540 buffer) {
        class_634 handler = class_310.method_1551().method_1562();
        if (handler == null || !canSend(channel)) throw new IllegalStateException("The server cannot receive " + channel);
        ServerPlayNetworking.receive(handler.connection.serverHandler, channel, buffer);
    }

    /** A packet from the server: its channel's receiver runs on the calling (network) thread. */
    public static void receive(class_634 handler, class_2960 channel, class_2540 buffer) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        PacketSender sender = ClientPlayNetworking::send;
        if (receiver != null) receiver.receive(handler.connection.client, handler, buffer, sender);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buffer, PacketSender responseSender);
    }
}
