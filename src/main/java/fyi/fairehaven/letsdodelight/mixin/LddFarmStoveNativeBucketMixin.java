/*
 * Wraps the stove's craft with a head hook and a tail hook that share two bitmask fields. At the
 * head, one mask records which of slots 0 to 3 hold a filled bucket per
 * ContainerReturnDispatch.isFilledBucket, and NativeWoodenBucketReturns.capture supplies the
 * other. At the tail, any of those slots now holding exactly one empty bucket offers it to a
 * player through tryPlayerOnly and empties the slot on success. The wooden-bucket mask is then
 * passed to NativeWoodenBucketReturns.relocate.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.ContainerReturnDispatch;
import fyi.fairehaven.letsdodelight.compat.NativeWoodenBucketReturns;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2586;
import net.minecraft.class_5455;
import net.satisfy.farm_and_charm.core.recipe.StoveRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Stove-local orchestration only. */
@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.StoveBlockEntity", remap = false)
public abstract class LddFarmStoveNativeBucketMixin {
    /**
     * Bit n set means slot n held a filled bucket at craft start; slots 0 and 2 give 0b101, which
     * is 5.
     */
    private int ldd$filledBucketSlots;
    private int ldd$woodenBucketSlots;

    @Inject(method = "craft(Lnet/satisfy/farm_and_charm/core/recipe/StoveRecipe;Lnet/minecraft/class_5455;)V", at = @At("HEAD"), remap = false)
    private void ldd$capture(StoveRecipe recipe, class_5455 registries, CallbackInfo ci) {
        ldd$filledBucketSlots = 0;
        class_1263 inventory = (class_1263) (Object) this;
        ldd$woodenBucketSlots = NativeWoodenBucketReturns.capture(inventory, 4);
        for (int slot=0; slot<4; slot++) {
            if (ContainerReturnDispatch.isFilledBucket(inventory.method_5438(slot)))
                ldd$filledBucketSlots |= 1 << slot;
        }
    }

    @Inject(method = "craft(Lnet/satisfy/farm_and_charm/core/recipe/StoveRecipe;Lnet/minecraft/class_5455;)V", at = @At("TAIL"), remap = false)
    private void ldd$relocate(StoveRecipe recipe, class_5455 registries, CallbackInfo ci) {
        int filledBuckets = ldd$filledBucketSlots;
        int woodenBuckets = ldd$woodenBucketSlots;
        // Cleared before use so a later craft cannot act on a stale mask, even when this one
        // returns early.
        ldd$filledBucketSlots=0; ldd$woodenBucketSlots=0;
        if (filledBuckets == 0 && woodenBuckets == 0) return;
        class_1263 inventory = (class_1263) (Object) this;
        class_2586 owner = (class_2586) (Object) this;
        // Slots that held a filled bucket and now hold a single empty bucket
        // hand that bucket to the player when possible.
        for (int slot=0; slot<4; slot++) {
            if ((filledBuckets & (1 << slot)) == 0) continue;
            class_1799 stack = inventory.method_5438(slot);
            // Only a lone empty bucket counts; a stack of two or any other item is left alone.
            if (stack == null || stack.method_7960() || stack.method_7947() != 1
                    || stack.method_7909() != class_1802.field_8550) continue;
            if (ContainerReturnDispatch.tryPlayerOnly(owner, stack)) {
                inventory.method_5447(slot, class_1799.field_8037);
                owner.method_5431();
            }
        }
        // Runs even when no filled-bucket slot was handed over, using the mask taken at craft
        // start.
        NativeWoodenBucketReturns.relocate(owner, inventory, woodenBuckets, 4);
    }
}
