/* Stand-in for Meal Mastery's MealStamp: stars, perfection and the cook, written under "MealMastery". */
package com.xirc.mealmastery.culinary;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public record MealStamp(int stars, boolean perfect, UUID cookId, String cookName) {
    public MealStamp {
        stars = Math.max(0, Math.min(3, stars));
        cookName = cookName == null ? "" : cookName;
    }

    public boolean isMeaningful() { return stars > 0 || perfect; }

    public void write(class_1799 stack) {
        class_2487 tag = new class_2487();
        tag.method_10569("stars", stars);
        if (perfect) tag.method_10556("perfect", true);
        if (cookId != null) tag.method_10582("cook", cookId.toString());
        if (!cookName.isEmpty()) tag.method_10582("cookName", cookName);
        stack.method_7948().method_10566("MealMastery", tag);
    }

    public static boolean isStamped(class_1799 stack) { return stack.method_7969() != null && stack.method_7969().method_10545("MealMastery"); }
}
