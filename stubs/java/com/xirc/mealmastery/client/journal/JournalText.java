/* Stand-in for Meal Mastery's journal texts. */
package com.xirc.mealmastery.client.journal;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class JournalText {
    private JournalText() {}

    public static class_2561 method(class_2960 id) {
        return class_2561.method_43471("mealmastery.method." + id.method_12836() + "." + id.method_12832());
    }
}
