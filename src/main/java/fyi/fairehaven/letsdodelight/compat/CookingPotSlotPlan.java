package fyi.fairehaven.letsdodelight.compat;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1856;

public final class CookingPotSlotPlan {
    private CookingPotSlotPlan() {}

    /** Fills {@code slots} with -1, then matches the ingredients against the six input slots. */
    public static boolean assign(class_1263 inv, List<class_1856> ingredients, int[] slots) {
        // More than six ingredients can never fit the six input slots. The slots array needs at
        // least six entries, and any beyond the sixth are also set to -1.
        if (inv == null || ingredients == null || ingredients.isEmpty()
                || ingredients.size() > 6 || slots == null || slots.length < 6) return false;
        Arrays.fill(slots, -1);
        return SlotAssignment.match(ingredients, 6, inv::method_5438, null, slots);
    }
}
