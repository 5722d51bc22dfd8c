/*
 * Three head-of-method hooks on the brewing stand, each limited to slots 0 to 2, that only ever
 * veto the original code and never change items. The first refuses a side insertion by returning
 * false. The other two are static checks on the item list passed in. One forces the brewability
 * test to false, and the other cancels the brewing conversion before it starts. Each runs before
 * the original body, so a veto means the original code never sees the stack.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps a water bottle out of an occupied potion slot and refuses brewing while
 * any potion slot holds more than one water bottle.
 */
@Mixin(targets = "net.minecraft.class_2589", remap = false)
public abstract class BrewingStandWaterBottleSlotMixin {
    /**
     * Runs before the side-insertion check for a slot index, stack and side; setting false cancels
     * the original result.
     */
    @Inject(method = "method_5492(ILnet/minecraft/class_1799;Lnet/minecraft/class_2350;)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void letsdodelight$preventWaterMerge(int slot, class_1799 stack, class_2350 side,
                                                 CallbackInfoReturnable<Boolean> cir) {
        // Only slots 0 to 2 are guarded, and only for stacks BottleReturns.water accepts; an empty
        // target slot lets the original check decide.
        if (slot >= 0 && slot < 3 && BottleReturns.water(stack)
                && !((class_1263) (Object) this).method_5438(slot).method_7960()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Static hook on the brewability check: one guarded slot holding two or more such bottles
     * makes it return false.
     */
    @Inject(method = "method_11027(Lnet/minecraft/class_2371;)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private static void letsdodelight$refuseOverstackedWaterBrew(class_2371<class_1799> items,
                                                                 CallbackInfoReturnable<Boolean> cir) {
        for (int slot = 0; slot < 3; slot++) {
            class_1799 stack = items.get(slot);
            if (BottleReturns.water(stack) && stack.method_7947() > 1) {
                cir.setReturnValue(false);
                return;
            }
        }
    }

    /**
     * The conversion step gets the same scan and is cancelled outright, so brewing cannot proceed
     * even if the brewability check is bypassed.
     */
    @Inject(method = "method_11029(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2371;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private static void letsdodelight$refuseOverstackedWaterConversion(class_1937 level, class_2338 pos,
                                                                       class_2371<class_1799> items,
                                                                       CallbackInfo info) {
        for (int slot = 0; slot < 3; slot++) {
            class_1799 stack = items.get(slot);
            if (BottleReturns.water(stack) && stack.method_7947() > 1) {
                info.cancel();
                return;
            }
        }
    }
}
