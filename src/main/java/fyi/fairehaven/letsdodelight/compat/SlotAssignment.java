/*
 * Finds a one-to-one assignment of recipe ingredients to stacks by depth-first search with
 * backtracking. The candidates are either inventory slots listed by number or a plain list of
 * stacks. Both entry points first clear assignedSlots to -1 and reject inputs with more
 * ingredients than candidates or output positions. They then hand off to match, which allocates
 * per-ingredient masks that search reuses across backtracking. Inventory searches over more than
 * 30 slots go to legacy instead, which uses BigInteger masks and re-reads stacks on every visit.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;

/** Matches recipe inputs to distinct stored inventory slots. */
public final class SlotAssignment {
    private SlotAssignment() {}

    public static boolean assign(class_1263 inventory, List<class_1856> ingredients,
                                 int[] slots, int[] assignedSlots) {
        Arrays.fill(assignedSlots, -1);
        if (ingredients == null || ingredients.size() > slots.length
                || ingredients.size() > assignedSlots.length) {
            return false;
        }
        // search keeps slot sets in int masks, so longer slot lists take the BigInteger path.
        if (slots.length > 30) {
            return legacy(inventory, ingredients, slots, assignedSlots, 0, BigInteger.ZERO);
        }
        // Candidate index i reads inventory slot slots[i], and the value written to assignedSlots
        // is slots[i], not i.
        return match(ingredients, slots.length, index -> inventory.method_5438(slots[index]),
                slots, assignedSlots);
    }

    /**
     * Assigns each ingredient to a distinct stack. The backtracking search finds a complete assignment
     * whenever one exists, even if an early choice occupied the only slot a later ingredient could use.
     */
    public static boolean assignStacks(List<class_1799> stacks, List<class_1856> ingredients,
                                       int[] assignedSlots) {
        Arrays.fill(assignedSlots, -1);
        if (stacks == null || ingredients == null || ingredients.size() > stacks.size()
                || ingredients.size() > assignedSlots.length || stacks.size() > 30) {
            return false;
        }
        // With no slot mapping, assignedSlots receives list indices; with no ingredients the call
        // returns true and leaves every entry at -1.
        return match(ingredients, stacks.size(), stacks::get, null, assignedSlots);
    }

    static boolean match(List<class_1856> ingredients, int slotCount,
                         IntFunction<class_1799> stackAt, int[] slots, int[] assignedSlots) {
        if (ingredients.isEmpty()) {
            return true;
        }
        // attemptedMask and matchingMask hold one int per ingredient and outlive each branch,
        // which is what lets search skip repeated stack tests.
        return search(ingredients, slotCount, stackAt, slots, assignedSlots,
                new int[ingredients.size()], new int[ingredients.size()], 0, 0);
    }

    // Slot sets are bit masks; matches per ingredient are cached so each stack is tested at most once.
    private static boolean search(List<class_1856> ingredients, int slotCount,
                                  IntFunction<class_1799> stackAt, int[] slots,
                                  int[] assignedSlots, int[] attemptedMask, int[] matchingMask,
                                  int ingredientIndex, int usedMask) {
        if (ingredientIndex == ingredients.size()) {
            return true;
        }
        class_1856 ingredient = ingredients.get(ingredientIndex);
        // Example: ingredient 0 matches slots 0 and 1, and ingredient 1 matches only slot 0.
        // Ingredient 0 takes slot 0 and ingredient 1 finds nothing, so slot 0 is released.
        // Ingredient 0 then takes slot 1 and ingredient 1 takes slot 0, giving [1, 0].
        for (int slot = 0; slot < slotCount; slot++) {
            int bit = 1 << slot;
            if ((usedMask & bit) != 0) {
                continue;
            }
            if ((attemptedMask[ingredientIndex] & bit) == 0) {
                class_1799 stack = stackAt.apply(slot);
                attemptedMask[ingredientIndex] |= bit;
                // Null stacks and stacks for which method_7960 is true never match.
                if (stack != null && !stack.method_7960() && ingredient.method_8093(stack)) {
                    matchingMask[ingredientIndex] |= bit;
                }
            }
            if ((matchingMask[ingredientIndex] & bit) != 0) {
                if (assignedSlots != null) {
                    assignedSlots[ingredientIndex] = slots == null ? slot : slots[slot];
                }
                if (search(ingredients, slotCount, stackAt, slots, assignedSlots,
                        attemptedMask, matchingMask, ingredientIndex + 1, usedMask | bit)) {
                    return true;
                }
                // Clearing on failure leaves -1 in every position that is not part of a complete
                // match.
                if (assignedSlots != null) {
                    assignedSlots[ingredientIndex] = -1;
                }
            }
        }
        return false;
    }

    private static boolean legacy(class_1263 inventory, List<class_1856> ingredients, int[] slots,
                                  int[] assignedSlots, int ingredientIndex, BigInteger usedMask) {
        if (ingredientIndex == ingredients.size()) {
            return true;
        }
        class_1856 ingredient = ingredients.get(ingredientIndex);
        // Uses the same slot order and backtracking as search, but tests method_8093 afresh on
        // every visit.
        for (int local = 0; local < slots.length; local++) {
            if (usedMask.testBit(local)) {
                continue;
            }
            class_1799 stack = inventory.method_5438(slots[local]);
            if (stack == null || stack.method_7960() || !ingredient.method_8093(stack)) {
                continue;
            }
            assignedSlots[ingredientIndex] = slots[local];
            if (legacy(inventory, ingredients, slots, assignedSlots, ingredientIndex + 1,
                    usedMask.setBit(local))) {
                return true;
            }
        }
        // A position is overwritten by each later candidate, so it is reset only once all
        // candidates have failed.
        assignedSlots[ingredientIndex] = -1;
        return false;
    }
}
