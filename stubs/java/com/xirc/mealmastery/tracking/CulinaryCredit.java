/* Stand-in for Meal Mastery's CulinaryCredit: one preparation to credit. */
package com.xirc.mealmastery.tracking;

import java.util.Set;

import com.xirc.mealmastery.recipe.CookingMethod;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

public record CulinaryCredit(class_3222 player, class_2960 meal, int amount, CookingMethod method, Source source,
                             Set<class_2960> usedIngredients, boolean automated) {
    public CulinaryCredit {
        usedIngredients = Set.copyOf(usedIngredients);
        amount = Math.max(1, amount);
    }

    public enum Source { MENU, INTERACTION, DROP, API }
}
