package fyi.fairehaven.letsdodelight;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** A started server with its world, and the registry entries and players a test sets up. */
public final class Game {
    public final MinecraftServer server = new MinecraftServer(class_2170.class_5364.field_25420).start();
    public final class_3218 world = server.method_30002();

    /** The item with this id, registered on first use (max count, recipe remainder). */
    public static class_1792 item(String id, int maxCount, class_1792 remainder) {
        return class_7923.field_41178.method_17966(new class_2960(id))
                .orElseGet(() -> class_2378.method_10230(class_7923.field_41178, new class_2960(id), new class_1792(maxCount, remainder)));
    }

    public static class_1792 item(String id) { return item(id, 64, null); }

    public static class_1799 stack(class_1792 item, int count) { return new class_1799(item, count); }

    /** A plain water bottle. */
    public static class_1799 water() {
        class_1799 bottle = new class_1799(class_1802.field_8574);
        bottle.method_7948().method_10582("Potion", "minecraft:water");
        return bottle;
    }

    public static class_1856 of(class_1792... items) { return class_1856.method_8091(items); }

    public void recipes(class_1860<?>... recipes) { server.method_3772().method_20702(List.of(recipes)); }

    /** A block with its block entity at a position. */
    public <T extends class_2586> T place(class_2338 pos, class_2248 block, T blockEntity) {
        world.method_8501(pos, block.method_9564());
        world.method_8438(blockEntity);
        return blockEntity;
    }

    /** A player standing in the world. */
    public class_3222 player(double x, double y, double z) {
        class_3222 player = new class_3222(server, world, "Cook");
        player.method_5814(x, y, z);
        world.method_8649(player);
        return player;
    }

    /** How many of the item the player holds. */
    public static int count(class_3222 player, class_1792 item) {
        class_1661 inventory = player.method_31548();
        int total = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (inventory.method_5438(slot).method_7909() == item) total += inventory.method_5438(slot).method_7947();
        }
        return total;
    }

    /** The item entities lying in the world. */
    public List<class_1542> drops() {
        List<class_1542> drops = new ArrayList<>();
        for (class_1297 entity : world.entities()) if (entity instanceof class_1542 drop) drops.add(drop);
        return drops;
    }
}
