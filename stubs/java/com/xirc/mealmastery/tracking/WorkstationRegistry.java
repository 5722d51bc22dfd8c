/* Stand-in for Meal Mastery's WorkstationRegistry: block id to cooking method, rebuilt from the defaults on reload. */
package com.xirc.mealmastery.tracking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.xirc.mealmastery.recipe.CookingMethod;

import net.minecraft.class_2960;

public final class WorkstationRegistry {
    private static final Map<class_2960, CookingMethod> LIVE = new ConcurrentHashMap<>();

    static { applyConfiguration(); }

    private WorkstationRegistry() {}

    public static Map<class_2960, CookingMethod> all() { return Map.copyOf(LIVE); }

    public static void register(class_2960 block, CookingMethod method) { LIVE.put(block, method); }

    /** A reload: the registrations of other mods are gone until they register again. */
    public static void applyConfiguration() {
        LIVE.clear();
        LIVE.put(new class_2960("farmersdelight", "cooking_pot"), CookingMethod.of("farmersdelight", "cooking"));
    }
}
