/*
 * Checks an ingredient list against a fixed window of container slots and hands the matching to
 * SlotAssignment.match. Each entry point sets its own slot offset and slot limit. Null, empty or
 * oversized lists return false without calling match.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2371;

public final class AssignmentFastPaths {
    private AssignmentFastPaths() {}

    public static boolean roasterPossible(class_1263 inv, List<class_1856> ingredients) {
        return possible(inv, ingredients, 0, 6);
    }

    public static boolean stovePossible(class_1263 inv, List<class_1856> ingredients) {
        return possible(inv, ingredients, 1, 3);
    }

    /**
     * Reader index i maps to inventory slot offset + i. With the stove's offset of 1, for example,
     * index 0 reads slot 1.
     */
    private static boolean possible(class_1263 inv, List<class_1856> ing, int offset, int max) {
        return ing != null && !ing.isEmpty() && ing.size() <= max
            && SlotAssignment.match(ing, max, i -> inv.method_5438(offset + i), null, null);
    }

    public static boolean kettleAssign(List<class_1856> ingredients, class_2371<class_1799> items, int[] slots) {
        // Reader index i maps to items index i + 1, so index 0 is skipped. The slots array must
        // hold at least five entries.
        return ingredients != null && !ingredients.isEmpty() && ingredients.size() <= 5 && slots.length >= 5
            && SlotAssignment.match(ingredients, 5, i -> items.get(i + 1), null, slots);
    }
}
