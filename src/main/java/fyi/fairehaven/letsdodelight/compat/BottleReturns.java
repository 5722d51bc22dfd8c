/*
 * Counts water and milk bottle ingredients and turns each consumed unit into one bottle return.
 * The return helpers compare an earlier count with the ingredient's current count and call
 * ejectGlass once per unit of decrease, reporting how many calls succeeded. ejectGlass first
 * offers the bottle to BowlPlayerReturn.syntheticBottle and otherwise spawns one through
 * DirectionalDrop.
 */
package fyi.fairehaven.letsdodelight.compat;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_7923;

/** Shared glass-bottle returns for consumed water and milk bottles. */
public final class BottleReturns {
    private BottleReturns() {}

    public static boolean water(class_1799 stack) {
        if (stack == null || stack.method_7960() || stack.method_7909() != class_1802.field_8574)
            return false;
        class_2487 tag = stack.method_7969();
        // A stack without a tag never counts as water.
        return tag != null && "minecraft:water".equals(tag.method_10558("Potion"));
    }

    public static int waterCount(class_1799 stack) {
        return water(stack) ? stack.method_7947() : 0;
    }

    public static int milkCount(class_1799 stack) {
        return milk(stack) ? stack.method_7947() : 0;
    }

    public static int returnConsumedBottles(class_2586 be, int pendingWater,
            int pendingMilk, class_1799 ingredient) {
        // Water and milk are summed, and an increase clamps to 0. For example, pendingWater 3 with
        // 1 water left gives 2 returns.
        int returned = Math.max(0, pendingWater - waterCount(ingredient))
                + Math.max(0, pendingMilk - milkCount(ingredient));
        int count = 0;
        for (int i = 0; i < returned; i++) if (ejectGlass(be)) count++;
        return count;
    }

    public static int consumeAndReturn(class_2586 be, class_1799 ingredient, int count) {
        // Whether the stack is a bottle is checked before shrinking, because the stack may be
        // empty afterwards.
        boolean bottle = ingredientBottle(ingredient);
        int before = ingredient == null ? 0 : ingredient.method_7947();
        ingredient.method_7934(count);
        // Only bottle ingredients return anything. For example, shrinking 4 by 3 returns 3, or
        // fewer if fewer were present.
        int returned = bottle ? Math.max(0, before - ingredient.method_7947()) : 0;
        int ejected = 0;
        for (int i = 0; i < returned; i++) {
            if (ejectGlass(be)) ejected++;
        }
        return ejected;
    }

    public static int returnConsumedWater(class_2586 be, int pendingWater, class_1799 ingredient) {
        int difference = Math.max(0, pendingWater - waterCount(ingredient));
        int count = 0;
        for (int i = 0; i < difference; i++) if (ejectGlass(be)) count++;
        return count;
    }

    public static boolean milk(class_1799 stack) {
        return stack != null && !stack.method_7960() && "farmersdelight:milk_bottle".equals(
                class_7923.field_41178.method_10221(stack.method_7909()).toString());
    }

    public static boolean ingredientBottle(class_1799 stack) {
        return water(stack) || milk(stack);
    }
    public static boolean milkItem(class_1792 item) { return "farmersdelight:milk_bottle".equals(class_7923.field_41178.method_10221(item).toString()); }
    public static boolean ejectOne(class_2586 be, class_1799 bottle) { return HoneyBottleReturnPatch.ejectOne(be, bottle); }

    public static boolean ejectGlass(class_2586 be) {
        // A success on the bowl route counts as one return without spawning. A null world or a
        // client world spawns nothing and returns false.
        if (BowlPlayerReturn.syntheticBottle(be)) return true;
        class_1937 world = be.method_10997();
        return world != null && !world.method_8608() && DirectionalDrop.spawnBottle(world,
                be.method_11016(), new class_1799(class_1802.field_8469));
    }
}
