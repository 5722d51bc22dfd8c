/* Stand-in for Minecraft 1.20.1 PotionUtil (intermediary class_1844). */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1844 {
    /** getCustomPotionEffects: the stack's CustomPotionEffects list. */
    public static List<class_1293> method_8068(class_1799 stack) {
        List<class_1293> effects = new ArrayList<>();
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10580("CustomPotionEffects") instanceof class_2499 list) {
            // An entry that is not a compound throws ClassCastException here, while Minecraft
            // reads only compound entries.
            for (class_2520 element : list) effects.add(new class_1293(((class_2487) element).method_10558("Id")));
        }
        return effects;
    }
}
