/* Stand-in for Minecraft 1.20.1 World (intermediary class_1937): block states through chunks, block entities, entities and recipes. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1945 {
    public final boolean field_9236;
    private final Map<Long, class_2818> chunks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_1863 recipeManager;

    protected class_1937(boolean isClient, class_1863 recipeManager) {
        field_9236 = isClient;
        this.recipeManager = recipeManager;
    }

    /** isClient */
    public boolean method_8608() { return field_9236; }

    /** getWorldChunk */
    public class_2818 method_8500(class_2338 pos) {
        return chunks.computeIfAbsent(((long) (pos.method_10263() >> 4) << 32) | ((pos.method_10260() >> 4) & 0xFFFFFFFFL), key -> new class_2818(this));
    }

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) { return method_8500(pos).method_8320(pos); }

    /** setBlockState: a different block drops the old block entity. */
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are never read here, while Minecraft uses them for neighbour and client
        // updates.
        class_2680 old = method_8500(pos).method_12010(pos, state, false);
        if (old == null) return false;
        if (old.method_26204() != state.method_26204()) blockEntities.remove(pos);
        return true;
    }

    /** setBlockState(pos, state) */
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /** getBlockEntity */
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** addBlockEntity */
    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public List<class_1297> entities() { return entities; }

    /** getOtherEntities */
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            // Here only the entity's position must lie in the box, while Minecraft tests whether
            // the entity's bounding box intersects it.
            if (entity != except && box.method_1008(entity.method_23317(), entity.method_23318(), entity.method_23321()) && predicate.test(entity)) found.add(entity);
        }
        return found;
    }

    /** getPlayers */
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) if (entity instanceof class_1657 player) players.add(player);
        return players;
    }

    /** getRecipeManager */
    public class_1863 method_8433() { return recipeManager; }

    /** getRegistryManager */
    public class_5455 method_30349() { return class_5455.field_40585; }
}
