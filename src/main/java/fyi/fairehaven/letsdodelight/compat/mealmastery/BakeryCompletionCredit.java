/*
 * Bridges Bakery completion credit into Meal Mastery and marks the current thread as being inside
 * that award. awardCooking sets ACTIVE for the duration of the ProgressionService call and then
 * restores the previous value; active reports that flag. BakeryCreditPolicy reads the flag so that
 * its baking-station suppression lets this award through.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import com.xirc.mealmastery.api.MealMasteryApi;
import com.xirc.mealmastery.progression.ProgressionService;
import com.xirc.mealmastery.recipe.CookingMethod;
import com.xirc.mealmastery.tracking.CulinaryCredit;

import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

/** Bakery-specific public API bridge. */
public final class BakeryCompletionCredit {
    private BakeryCompletionCredit() {}
    private static final ThreadLocal<Boolean> ACTIVE = new ThreadLocal<>();

    public static boolean active() { return Boolean.TRUE.equals(ACTIVE.get()); }
    public static boolean isTrackedDish(class_2960 id) { return MealMasteryApi.isTrackedDish(id); }

    public static void awardCooking(class_3222 player, class_2960 output, int amount, class_2960 method) {
        // A null player, a null output or a non-positive amount returns before ACTIVE is touched.
        // A null method becomes CookingMethod.UNKNOWN.
        if (player == null || output == null || amount <= 0) return;
        Boolean previous = ACTIVE.get();
        ACTIVE.set(true);
        try {
            ProgressionService.credit(new CulinaryCredit(player, output, amount,
                    method == null ? CookingMethod.UNKNOWN : CookingMethod.of(method),
                    CulinaryCredit.Source.DROP, Set.of(), false));
        } finally {
            if (previous == null) ACTIVE.remove();
            else ACTIVE.set(previous);
        }
    }
}
