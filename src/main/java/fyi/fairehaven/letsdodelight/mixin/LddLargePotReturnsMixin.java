/*
 * Applies to two large cooking pot block entities, hooking their craft method in three places.
 * Each method_7857 check reads false. The first method_7934 call goes to
 * GeneralContainerReturns.consume. At TAIL, BatchContainerPolicy.flushRecipe receives the recipe.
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
 * The large pots from Farm &amp; Charm and Candlelight: native container
 * handling is suppressed, ingredient consumption goes through the shared
 * container returns and the recipe's returns are flushed through the batch
 * container policy.
 */
@Pseudo
@Mixin(targets = {
        "net.satisfy.farm_and_charm.core.block.entity.CookingPotBlockEntity",
        "net.satisfy.candlelight.core.block.entity.LargeCookingPotBlockEntity"
}, remap = false)
public abstract class LddLargePotReturnsMixin {
    // Returns false for any item, so every such check in craft takes its false path.
    @Redirect(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1792;method_7857()Z"), remap = false)
    private boolean ldd$suppressNative(final class_1792 item) {
        return false;
    }

    // ordinal = 0 reroutes only the first method_7934 call in craft, and later calls keep their
    // original behaviour.
    @Redirect(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7934(I)V", ordinal = 0), remap = false)
    private void ldd$consume(final class_1799 input, final int amount) {
        GeneralContainerReturns.consume(this, input, amount);
    }

    // TAIL runs only when craft reaches its final return, so an earlier return skips the flush.
    @Inject(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At("TAIL"), remap = false)
    private void ldd$flush(final class_1860<?> recipe, final class_5455 registries, final CallbackInfo call) {
        BatchContainerPolicy.flushRecipe(this, recipe);
    }
}
