/*
 * Counts vinery:apple_mash units a player holds and turns a positive amount into a Meal Mastery
 * credit. held sums count over the menu's method_34255 stack and every inventory slot, so a caller
 * can compare totals before and after an extraction. credit first checks that the registry entry
 * for the mash uses the vinery:apple_mashing method, then hands ProgressionService a MENU-sourced
 * credit listing minecraft:apple as its ingredient.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import com.xirc.mealmastery.progression.ProgressionService;
import com.xirc.mealmastery.recipe.CookingMethod;
import com.xirc.mealmastery.recipe.CulinaryRegistries;
import com.xirc.mealmastery.recipe.MealEntry;
import com.xirc.mealmastery.tracking.CulinaryCredit;

import java.util.Set;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/** Meal Mastery adapter for Vinery's apple-mash extraction step. */
public final class AppleMashCredit {
    private static final class_2960 MASH = new class_2960("vinery:apple_mash");

    /**
     * Yields the stack's method_7947 count only when method_7960 is false and the item's registry
     * id equals MASH; any other stack counts as zero, so held can sum slots without checking them.
     */
    public static int count(class_1799 stack) {
        return !stack.method_7960() && MASH.equals(class_7923.field_41178.method_10221(stack.method_7909()))
                ? stack.method_7947() : 0;
    }

    public static int held(class_3222 player, class_1703 menu) {
        int total = count(menu.method_34255());
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) total += count(inventory.method_5438(i));
        return total;
    }

    public static void credit(class_3222 player, int amount) {
        // Zero or negative amounts return before any registry lookup, so a total that fell or
        // stayed the same credits nothing.
        if (amount <= 0) return;
        CookingMethod method = CookingMethod.of("vinery", "apple_mashing");
        MealEntry entry = CulinaryRegistries.current().entry(MASH);
        // Without an entry, or with an entry that lacks the apple_mashing method, the credit is
        // logged as rejected and nothing reaches ProgressionService.
        if (entry == null || !entry.usesMethod(method)) {
            System.out.println("[LDD-r36d-APPLE-MASH] rejected credit: missing eligible mashing method");
            return;
        }
        ProgressionService.credit(new CulinaryCredit(player, MASH, amount, method,
                CulinaryCredit.Source.MENU, Set.of(new class_2960("minecraft:apple")), false));
        System.out.println("[LDD-r36d-APPLE-MASH] requested native preparation credit amount=" + amount
                + " method=" + method);
    }
}
