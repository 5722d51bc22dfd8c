/* Stand-in for Meal Mastery's CulinaryRegistries: the registry of the last reload. */
package com.xirc.mealmastery.recipe;

public final class CulinaryRegistries {
    private static volatile CulinaryRegistry current = CulinaryRegistry.EMPTY;

    private CulinaryRegistries() {}

    public static CulinaryRegistry current() { return current; }

    /** What a data reload builds. */
    public static void reload(CulinaryRegistry registry) { current = registry; }
}
