/* Stand-in for Meal Mastery's CulinaryRegistry: the tracked dishes by output item id. */
package com.xirc.mealmastery.recipe;

import java.util.Map;

import net.minecraft.class_2960;

public final class CulinaryRegistry {
    public static final CulinaryRegistry EMPTY = new CulinaryRegistry(Map.of());
    private final Map<class_2960, MealEntry> entries;

    public CulinaryRegistry(Map<class_2960, MealEntry> entries) { this.entries = Map.copyOf(entries); }

    public MealEntry entry(class_2960 id) { return entries.get(id); }
}
