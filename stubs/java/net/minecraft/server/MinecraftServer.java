/* Stand-in for the Minecraft 1.20.1 server: one world, its players, its commands and its ticks (with Fabric API's lifecycle and tick events). */
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1863;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_4093;

public class MinecraftServer extends class_4093 {
    private final class_1863 recipeManager = new class_1863();
    private final class_3324 playerManager = new class_3324(this);
    private final class_3218 overworld = new class_3218(this);
    private final class_2170.class_5364 environment;
    private class_2170 commandManager;

    public MinecraftServer(class_2170.class_5364 environment) { this.environment = environment; }

    /** Starts the server: SERVER_STARTING, then the commands are registered. */
    public MinecraftServer start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        commandManager = new class_2170(environment);
        return this;
    }

    /** tick: the queued tasks, then the end-of-tick listeners. */
    public void method_3748() {
        method_5383();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** getPlayerManager */
    public class_3324 method_3760() { return playerManager; }

    /** getOverworld */
    public class_3218 method_30002() { return overworld; }

    /** getRecipeManager */
    public class_1863 method_3772() { return recipeManager; }

    /** getCommandManager */
    public class_2170 method_3734() { return commandManager; }

    /** getCommandSource: the console, at level 4. */
    public class_2168 method_3739() { return new class_2168(this, 4, message -> System.out.println(message.getString())); }
}
