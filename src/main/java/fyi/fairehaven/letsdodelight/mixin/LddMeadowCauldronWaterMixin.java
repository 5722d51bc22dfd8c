/*
 * Narrows what the meadow cooking cauldron block entity takes as water input and what it gives
 * back for it. The first tag test in processFluidInput is tightened with BottleReturns.water and
 * an empty method_8068 list, and getRemainderItem is answered at its head with field_8469 for any
 * stack BottleReturns.water accepts.
 */
package fyi.fairehaven.letsdodelight.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "net.satisfy.meadow.core.block.entity.CookingCauldronBlockEntity", remap = false)
public abstract class LddMeadowCauldronWaterMixin {
    // A tagged stack only counts as water when it is a plain water bottle without custom effects.
    @Redirect(method = "processFluidInput()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_31573(Lnet/minecraft/class_6862;)Z", ordinal = 0), remap = false)
    private boolean ldd$actualWater(net.minecraft.class_1799 stack, net.minecraft.class_6862<net.minecraft.class_1792> tag) {
        // The && chain short-circuits, so stacks outside the tag are rejected before the other two
        // checks run; all three must hold.
        return stack.method_31573(tag)
                && fyi.fairehaven.letsdodelight.compat.BottleReturns.water(stack)
                && net.minecraft.class_1844.method_8068(stack).isEmpty();
    }

    @Inject(method = "getRemainderItem(Lnet/minecraft/class_1799;)Lnet/minecraft/class_1799;", at = @At("HEAD"), cancellable = true, remap = false)
    private void ldd$waterBottleRemainder(net.minecraft.class_1799 stack, org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<net.minecraft.class_1799> cir) {
        // Setting the return value at HEAD skips the original remainder logic; any other stack
        // falls through to it unchanged.
        if (fyi.fairehaven.letsdodelight.compat.BottleReturns.water(stack)) {
            cir.setReturnValue(new net.minecraft.class_1799(net.minecraft.class_1802.field_8469));
        }
    }

}
