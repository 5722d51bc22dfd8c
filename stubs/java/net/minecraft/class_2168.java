/* Stand-in for Minecraft 1.20.1 ServerCommandSource (intermediary class_2168): who runs a command, at which level, and where its feedback goes. */
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final int level;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, int level, Consumer<class_2561> output) {
        this.server = server;
        this.level = level;
        this.output = output;
    }

    /** The source of a player's own commands. */
    public static class_2168 of(class_3222 player) {
        return new class_2168(player.field_13995, player.method_5687(4) ? 4 : player.method_5687(3) ? 3 : player.method_5687(2) ? 2 : player.method_5687(1) ? 1 : 0,
                message -> player.method_7353(message, false));
    }

    /** getServer */
    public MinecraftServer method_9211() { return server; }

    @Override public boolean method_9259(int level) { return this.level >= level; }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output.accept(feedback.get()); }

    /** sendError */
    public void method_9213(class_2561 message) { output.accept(message); }
}
