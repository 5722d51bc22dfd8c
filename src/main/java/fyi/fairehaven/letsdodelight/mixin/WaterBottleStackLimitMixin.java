/*
 * Caps method_7914 at 16 for any class_1799 that passes BottleReturns.water and whose method_7969
 * compound exists without CustomPotionEffects or CustomPotionColor keys; other stacks keep the
 * original result.
 */
package fyi.fairehaven.letsdodelight.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.class_1799", remap = false)
public abstract class WaterBottleStackLimitMixin {
    @Inject(method = "method_7914()I", at = @At("HEAD"), cancellable = true, remap = false)
    private void letsdodelight$waterBottleStackLimit(CallbackInfoReturnable<Integer> cir) {
        // Setting the value at HEAD skips the original method for these stacks.
        if (letsdodelight$isOrdinaryWater((net.minecraft.class_1799)(Object)this)) {
            cir.setReturnValue(16);
        }
    }

    private static boolean letsdodelight$isOrdinaryWater(net.minecraft.class_1799 stack) {
        if (!fyi.fairehaven.letsdodelight.compat.BottleReturns.water(stack)) return false;
        net.minecraft.class_2487 data = stack.method_7969();
        // A stack with no compound at all is not counted and keeps the original limit.
        return data != null
                && !data.method_10545("CustomPotionEffects")
                && !data.method_10545("CustomPotionColor");
    }
}
