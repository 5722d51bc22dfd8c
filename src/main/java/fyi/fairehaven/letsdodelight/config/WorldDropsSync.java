/*
 * Serves as the server-side source of the world-drops setting. It re-reads the config when a
 * server starts and sends each joining player a two-boolean state packet (value, then an edit flag
 * from method_5687(2)). Change requests from clients and the lddbakingdrops command both save
 * through WorldDropsConfig.set, and on success rebroadcast the state to every player.
 */
package fyi.fairehaven.letsdodelight.config;

import com.mojang.brigadier.arguments.BoolArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2170;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Authoritative server state plus a minimal operator command. */
public final class WorldDropsSync implements ModInitializer {
    /**
     * Channel names shared with WorldDropsClient; STATE goes to clients and SET comes from them.
     */
    public static final class_2960 STATE = new class_2960("letsdodelight:world_drops_state");
    public static final class_2960 SET = new class_2960("letsdodelight:world_drops_set");

    /**
     * Skipped for clients that have not registered STATE; the second boolean becomes the client's
     * edit flag.
     */
    public static void send(class_3222 player) {
        if (ServerPlayNetworking.canSend(player, STATE)) {
            class_2540 buffer = PacketByteBufs.create();
            buffer.writeBoolean(WorldDropsConfig.worldDrops());
            buffer.writeBoolean(player.method_5687(2));
            ServerPlayNetworking.send(player, STATE, buffer);
        }
    }

    public static void broadcast(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            send(player);
        }
    }

    @Override
    public void onInitialize() {
        // Reloads at each server start so file edits made between sessions take effect.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> WorldDropsConfig.load());
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> send(handler.field_14140));
        ServerPlayNetworking.registerGlobalReceiver(SET, (server, player, handler, buffer, sender) -> {
            // A change request must be exactly one boolean; anything else is dropped without a
            // reply.
            if (buffer.readableBytes() != 1) {
                return;
            }
            boolean value = buffer.readBoolean();
            // Work is moved to the server thread; the packet handler itself only reads the byte.
            server.execute(() -> {
                // The edit check is repeated here, so the client's edit flag cannot by itself
                // authorise a change.
                if (player.method_5687(2)) {
                    if (WorldDropsConfig.set(value)) {
                        broadcast(server);
                        player.method_7353(class_2561.method_43470("Baking Station World Drops: " + value), false);
                    } else {
                        player.method_7353(class_2561.method_43470("Could not save World Drops setting."), false);
                    }
                } else {
                    player.method_7353(class_2561.method_43470("Only server operators can change Baking Station World Drops."), false);
                    // Re-sending the unchanged state lets the refused client show the server's
                    // value again.
                    send(player);
                }
            });
        });
        // With no argument the command only reports the current value; the argument branch also
        // requires method_9259(2).
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("lddbakingdrops")
                        .executes(context -> {
                            context.getSource().method_9226(() -> class_2561.method_43470(
                                    "Baking Station World Drops: " + WorldDropsConfig.worldDrops()), false);
                            return 1;
                        })
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    boolean value = BoolArgumentType.getBool(context, "enabled");
                                    if (!WorldDropsConfig.set(value)) {
                                        context.getSource().method_9226(() -> class_2561.method_43470("Could not save World Drops setting."), false);
                                        // Returning 0 reports the failed save as an unsuccessful
                                        // command; nothing is broadcast.
                                        return 0;
                                    }
                                    // Rebroadcasting keeps every connected client's screen in step
                                    // after a command change.
                                    broadcast(context.getSource().method_9211());
                                    context.getSource().method_9226(() -> class_2561.method_43470(
                                            "Baking Station World Drops: " + value), true);
                                    return 1;
                                }))));
    }
}
