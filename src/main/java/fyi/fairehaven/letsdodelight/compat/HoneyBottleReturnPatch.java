/*
 * Spots honey-bottle ingredients by registry id and returns a single class_1802.field_8469 stack
 * to a player through ContainerReturnDispatch.tryPlayerOnly. capture marks, in an int bitmask, the
 * slots below firstConsumedSlot that hold honey. relocate later revisits only those slots. If a
 * slot now holds exactly one field_8469, it offers a fresh one to a player and clears the slot
 * when that succeeds.
 */
package fyi.fairehaven.letsdodelight.compat;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2586;
import net.minecraft.class_7923;

/** Honey bottle return logic for ingredient containers. */
public final class HoneyBottleReturnPatch {
    private HoneyBottleReturnPatch() {
    }

    public static boolean isHoney(final class_1799 stack) {
        return stack != null && !stack.method_7960()
                && "minecraft:honey_bottle".equals(
                        class_7923.field_41178.method_10221(stack.method_7909()).toString());
    }

    public static int capture(final class_1263 inventory, final int firstConsumedSlot) {
        int mask = 0;
        // The cap of 30 keeps 1 << slot a positive int; slots from 30 up are never marked.
        for (int slot = 0; slot < Math.min(firstConsumedSlot, 30); slot++) {
            if (isHoney(inventory.method_5438(slot))) {
                mask |= 1 << slot;
            }
        }
        return mask;
    }

    public static void relocate(final class_2586 blockEntity, final class_1263 inventory,
                                final int mask, final int firstConsumedSlot) {
        if (mask == 0) {
            return;
        }
        for (int slot = 0; slot < Math.min(firstConsumedSlot, 30); slot++) {
            if ((mask & (1 << slot)) != 0) {
                class_1799 stack = inventory.method_5438(slot);
                if (stack == null || stack.method_7960() || stack.method_7947() != 1
                        || stack.method_7909() != class_1802.field_8469) {
                    continue;
                }
                // A new single stack is offered in place of the slot's own. The slot is cleared
                // only if the player step reports success.
                class_1799 single = new class_1799(class_1802.field_8469);
                if (ContainerReturnDispatch.tryPlayerOnly(blockEntity, single)) {
                    inventory.method_5447(slot, class_1799.field_8037);
                    blockEntity.method_5431();
                }
            }
        }
    }

    /**
     * For honey, sends a new field_8469 stack through the player-only path. Otherwise it defers to
     * BottleReturns, ejecting glass only for an ingredient bottle.
     */
    public static boolean ejectOne(final class_2586 blockEntity, final class_1799 stack) {
        if (isHoney(stack)) {
            return ContainerReturnDispatch.tryPlayerOnly(blockEntity, new class_1799(class_1802.field_8469));
        }
        return BottleReturns.ingredientBottle(stack) && BottleReturns.ejectGlass(blockEntity);
    }
}
