/* Stand-in for Meal Mastery's public API. */
package com.xirc.mealmastery.api;

import com.xirc.mealmastery.recipe.CulinaryRegistries;

import net.minecraft.class_2960;

public final class MealMasteryApi {
    private MealMasteryApi() {}

    public static boolean isTrackedDish(class_2960 id) { return CulinaryRegistries.current().entry(id) != null; }
}
