/*
 * Candlelight's cooking pan gets the same changes as the large pots, except the redirects target
 * the synthetic craft lambda that takes an ingredient. Inside that lambda, method_7857 reads false
 * and each method_7934 call goes to GeneralContainerReturns.consume. At the tail of craft, the
 * recipe goes to BatchContainerPolicy.flushRecipe.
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
 * Candlelight's cooking pan: native container handling is suppressed and the
 * recipe's returns go through the shared container ledger.
 */
@Pseudo
@Mixin(targets = "net.satisfy.candlelight.core.block.entity.CookingPanBlockEntity", remap = false)
public abstract class LddPanReturnsMixin {
    /**
     * Targets the lambda, not craft, so the override applies on each run of the lambda.
     */
    @Redirect(method = "lambda$craft$0(Lnet/minecraft/class_1856;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1792;method_7857()Z"), remap = false)
    private boolean ldd$suppressNative(final class_1792 item) {
        return false;
    }

    /**
     * Has no ordinal, so every method_7934 call in the lambda is rerouted.
     */
    @Redirect(method = "lambda$craft$0(Lnet/minecraft/class_1856;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7934(I)V"), remap = false)
    private void ldd$consume(final class_1799 input, final int amount) {
        GeneralContainerReturns.consume(this, input, amount);
    }

    /**
     * Hooks craft rather than the lambda, so the flush runs once per craft call that reaches its
     * tail.
     */
    @Inject(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At("TAIL"), remap = false)
    private void ldd$flush(final class_1860<?> recipe, final class_5455 registries, final CallbackInfo call) {
        BatchContainerPolicy.flushRecipe(this, recipe);
    }
}
