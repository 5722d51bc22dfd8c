/*
 * Delivers a Bakery station result either into the acting player's inventory or as a drop at the
 * position. The choice depends on whether a baker station sits below and whether
 * BakeryPickupConfig.inventory() is set.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import fyi.fairehaven.letsdodelight.config.BakeryPickupConfig;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.satisfy.bakery.core.registry.ObjectRegistry;

/** Hands Bakery station results to the player's inventory when configured. */
public final class BakeryStationPickup {
    private BakeryStationPickup() {}
    public static boolean onStation(class_1937 level, class_2338 pos) {
        // Any RuntimeException from the lookup is reported as not on a station, so inventoryMode
        // and lookup treat it as false.
        try { return level.method_8320(pos.method_10074()).method_26204()
                == ObjectRegistry.BAKER_STATION.get(); }
        catch (RuntimeException failure) { return false; }
    }
    public static boolean inventoryMode(class_1937 level, class_2338 pos) {
        return onStation(level, pos) && BakeryPickupConfig.inventory();
    }
    public static void handToPlayer(class_1937 level, class_2338 pos, class_1799 stack, class_1657 player, boolean owned) {
        // The inventory path needs all three: the server side, a server player and inventory mode.
        // Every other call drops the original stack at pos.
        if (!level.field_9236 && player instanceof class_3222 actor && inventoryMode(level, pos)) {
            // The workstation hook is disabled.
            boolean alreadyLatched = true;
            if (!alreadyLatched) try {
                java.lang.reflect.Method hook = Class.forName("com.xirc.mealmastery.tracking.CookingTracker")
                        .getMethod("onWorkstationUsed", class_3222.class, class_2338.class, class_2680.class);
                hook.invoke(null, actor, pos.method_10074(), level.method_8320(pos.method_10074()));
            } catch (ReflectiveOperationException | LinkageError ignored) { }
            // A copy is inserted, so the caller's stack is left as it was; whatever method_7394
            // leaves in the copy is dropped at pos.
            class_1799 keep = stack.method_7972();
            actor.method_31548().method_7394(keep);
            if (!keep.method_7960()) class_2248.method_9577(level, pos, keep);
        } else class_2248.method_9577(level, pos, stack);
    }
}
