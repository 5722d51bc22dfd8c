/* Stand-in for Meadow's GeneralUtil. */
package net.satisfy.meadow.core.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2371;

public final class GeneralUtil {
    private GeneralUtil() {}

    /** The filled slots from start to end (both included) are as many as the ingredients, and each ingredient takes one of them. */
    public static boolean matchesRecipe(class_1263 inventory, class_2371<class_1856> ingredients, int start, int end) {
        List<class_1799> stacks = new ArrayList<>();
        for (int slot = start; slot <= end; slot++) if (!inventory.method_5438(slot).method_7960()) stacks.add(inventory.method_5438(slot));
        if (stacks.size() != ingredients.size()) return false;
        for (class_1856 ingredient : ingredients) {
            int found = -1;
            for (int i = 0; i < stacks.size() && found < 0; i++) if (ingredient.method_8093(stacks.get(i))) found = i;
            if (found < 0) return false;
            stacks.remove(found);
        }
        return true;
    }
}
