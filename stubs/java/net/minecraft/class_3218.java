/* Stand-in for Minecraft 1.20.1 ServerWorld (intermediary class_3218): spawns entities and keeps persistent states. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStates = new class_26();

    public class_3218(MinecraftServer server) {
        super(false, server.method_3772());
        this.server = server;
    }

    /** getServer */
    public MinecraftServer method_8503() { return server; }

    /**
     * Always adds and returns true; Minecraft refuses an entity whose UUID is already in the
     * world.
     */
    @Override public boolean method_8649(class_1297 entity) {
        entities().add(entity);
        return true;
    }

    @Override public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities()) if (entity instanceof class_3222 player) players.add(player);
        return players;
    }

    /** getPersistentStateManager */
    public class_26 method_17983() { return persistentStates; }
}
