/*
 * Wires the client side of the world-drops sync into BakeryPickupConfig. Connection start and end
 * switch that class between server and local mode, and each two-boolean state packet from the
 * server installs the server's value together with a writer that sends changes back.
 */
package fyi.fairehaven.letsdodelight.config;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;

public final class WorldDropsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayConnectionEvents.INIT.register((handler, client) -> BakeryPickupConfig.connect());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> BakeryPickupConfig.disconnect());
        ClientPlayNetworking.registerGlobalReceiver(WorldDropsSync.STATE, (client, handler, buffer, sender) -> {
            // A state packet carries exactly two booleans (value, then edit flag); any other
            // length is ignored.
            if (buffer.readableBytes() != 2) {
                return;
            }
            boolean value = buffer.readBoolean();
            boolean canEdit = buffer.readBoolean();
            // Buffer contents are read on the network thread first; the config update is then run
            // on the client thread.
            client.execute(() -> BakeryPickupConfig.sync(value, newValue -> {
                // The edit flag is captured with this writer, so a change made without permission
                // is silently not sent and the next state packet is the only correction.
                if (canEdit && ClientPlayNetworking.canSend(WorldDropsSync.SET)) {
                    class_2540 output = PacketByteBufs.create();
                    output.writeBoolean(newValue);
                    ClientPlayNetworking.send(WorldDropsSync.SET, output);
                }
            }));
        });
    }
}
