/*
 * Bakery's small pot gets the same three hooks as Candlelight's pan. In the craft lambda,
 * method_7857 reads false and each method_7934 call goes to GeneralContainerReturns.consume. At
 * the tail of craft, the recipe goes to BatchContainerPolicy.flushRecipe.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BatchContainerPolicy;
import fyi.fairehaven.letsdodelight.compat.GeneralContainerReturns;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Bakery's small pot gets the same explicit return ledger as the large pots.
 */
@Pseudo
@Mixin(targets = "net.satisfy.bakery.core.block.entity.SmallCookingPotBlockEntity", remap = false)
public abstract class LddSmallPotReturnsMixin {
    /**
     * Forces false for any item on each run of the lambda.
     */
    @Redirect(method = "lambda$craft$0(Lnet/minecraft/class_1856;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1792;method_7857()Z"), remap = false)
    private boolean ldd$suppressNative(final class_1792 item) {
        return false;
    }

    /**
     * Has no ordinal, so every shrink in the lambda is rerouted.
     */
    @Redirect(method = "lambda$craft$0(Lnet/minecraft/class_1856;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7934(I)V"), remap = false)
    private void ldd$consume(final class_1799 input, final int amount) {
        GeneralContainerReturns.consume(this, input, amount);
    }

    /**
     * Runs once per craft call that reaches its final return, after the lambda's redirected
     * consumption.
     */
    @Inject(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At("TAIL"), remap = false)
    private void ldd$flush(final class_1860<?> recipe, final class_5455 registries, final CallbackInfo call) {
        BatchContainerPolicy.flushRecipe(this, recipe);
    }
}
