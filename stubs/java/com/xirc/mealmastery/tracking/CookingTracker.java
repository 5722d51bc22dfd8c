/* Stand-in for Meal Mastery's CookingTracker: settles what a cooking session gained into credits. */
package com.xirc.mealmastery.tracking;

import java.util.Map;
import java.util.Set;

import com.xirc.mealmastery.progression.ProgressionService;
import com.xirc.mealmastery.recipe.CookingMethod;
import com.xirc.mealmastery.recipe.CulinaryRegistries;
import com.xirc.mealmastery.recipe.CulinaryRegistry;
import com.xirc.mealmastery.recipe.MealEntry;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class CookingTracker {
    private CookingTracker() {}

    /** Credits each tracked item the session gained, with the method resolved for it. */
    public static void settle(class_3222 player, CookingMethod sessionMethod, CulinaryCredit.Source source,
                              Set<class_2960> ingredients, Map<class_2960, Integer> gains) {
        CulinaryRegistry registry = CulinaryRegistries.current();
        gains.forEach((itemId, amount) -> {
            if (registry.entry(itemId) == null) return;
            CookingMethod method = resolveMethod(sessionMethod, registry, itemId);
            if (!plausible(registry, itemId, method)) return;
            ProgressionService.credit(new CulinaryCredit(player, itemId, amount, method, source, ingredients, false));
        });
    }

    /** The session's method, else the dish's primary method. */
    private static CookingMethod resolveMethod(CookingMethod sessionMethod, CulinaryRegistry registry, class_2960 item) {
        if (sessionMethod != null && !sessionMethod.equals(CookingMethod.UNKNOWN)) return sessionMethod;
        MealEntry entry = registry.entry(item);
        return entry == null ? CookingMethod.UNKNOWN : entry.primaryMethod();
    }

    private static boolean plausible(CulinaryRegistry registry, class_2960 item, CookingMethod method) {
        MealEntry entry = registry.entry(item);
        return method == null || method.equals(CookingMethod.UNKNOWN) || entry != null && entry.usesMethod(method);
    }
}
