/* Stand-in for Meal Mastery's CookingMethod: a method id. */
package com.xirc.mealmastery.recipe;

import java.util.Objects;

import net.minecraft.class_2960;

public record CookingMethod(class_2960 id) {
    public static final CookingMethod UNKNOWN = of("mealmastery", "unknown");

    public CookingMethod {
        Objects.requireNonNull(id, "id");
    }

    public static CookingMethod of(class_2960 id) { return new CookingMethod(id); }

    public static CookingMethod of(String namespace, String path) { return new CookingMethod(new class_2960(namespace, path)); }

    @Override public String toString() { return id.toString(); }
}
