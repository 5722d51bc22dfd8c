/*
 * Applies the same capture-then-relocate steps to filled wooden milk and water buckets. capture
 * sets a mask bit for each slot below firstConsumedSlot that holds one. Later, relocate or
 * relocatePot look only at marked slots that now hold exactly one empty wooden bucket. They hand
 * that stack to a player through ContainerReturnDispatch or to PotBucketDelivery, and clear the
 * slot if that works. StoveTrace records the mask and the inventory before and after.
 */
package fyi.fairehaven.letsdodelight.compat;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_7923;

/** Meadow wooden-bucket semantics for kitchen-container ingredient returns. */
public final class NativeWoodenBucketReturns {
    private NativeWoodenBucketReturns() {}

    private static String id(final class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    private static boolean filled(final class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        final String id = id(stack);
        return id.equals("meadow:wooden_milk_bucket")
                || id.equals("meadow:wooden_water_bucket");
    }

    public static int capture(final class_1263 inventory, final int firstConsumedSlot) {
        int mask = 0;
        // Unlike the honey version, there is no cap of 30 on the slot range.
        for (int slot = 0; slot < firstConsumedSlot; slot++) {
            if (filled(inventory.method_5438(slot))) mask |= 1 << slot;
        }
        StoveTrace.woodCapture(inventory, firstConsumedSlot, mask);
        return mask;
    }

    public static void relocate(final class_2586 blockEntity, final class_1263 inventory,
                                final int mask, final int firstConsumedSlot) {
        StoveTrace.woodBefore(inventory, mask, firstConsumedSlot);
        if (mask == 0) {
            StoveTrace.woodAfter(inventory);
            return;
        }
        for (int slot = 0; slot < firstConsumedSlot; slot++) {
            if ((mask & (1 << slot)) == 0) continue;
            final class_1799 stack = inventory.method_5438(slot);
            if (stack == null || stack.method_7960() || stack.method_7947() != 1
                    || !"meadow:wooden_bucket".equals(id(stack))) {
                continue;
            }
            // The slot's own stack is offered, not a copy. The slot is emptied only if delivery
            // reports success.
            if (ContainerReturnDispatch.tryPlayerOnly(blockEntity, stack)) {
                inventory.method_5447(slot, class_1799.field_8037);
                blockEntity.method_5431();
            }
        }
        StoveTrace.woodAfter(inventory);
    }

    /**
     * Same steps as relocate, but each bucket goes through PotBucketDelivery.deliver.
     */
    public static void relocatePot(final class_2586 blockEntity, final class_1263 inventory,
            final int mask, final int firstConsumedSlot) {
        StoveTrace.woodBefore(inventory, mask, firstConsumedSlot);
        if (mask == 0) { StoveTrace.woodAfter(inventory); return; }
        for (int slot = 0; slot < firstConsumedSlot; slot++) {
            if ((mask & (1 << slot)) == 0) continue;
            final class_1799 stack = inventory.method_5438(slot);
            if (stack == null || stack.method_7960() || stack.method_7947() != 1
                    || !"meadow:wooden_bucket".equals(id(stack))) continue;
            if (PotBucketDelivery.deliver(blockEntity, stack)) {
                inventory.method_5447(slot, class_1799.field_8037);
                blockEntity.method_5431();
            }
        }
        StoveTrace.woodAfter(inventory);
    }
}
