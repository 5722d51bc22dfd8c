/* Stand-in for Meal Mastery's MealEntry: a dish and the methods its recipes use, the first being primary. */
package com.xirc.mealmastery.recipe;

import java.util.List;

import net.minecraft.class_2960;

public record MealEntry(class_2960 id, List<CookingMethod> methods) {
    public boolean usesMethod(CookingMethod method) { return methods.contains(method); }

    public CookingMethod primaryMethod() { return methods.isEmpty() ? CookingMethod.UNKNOWN : methods.get(0); }
}
