/*
 * Passes this block entity and the recipe to BatchContainerPolicy.flushRecipe at the tail of the
 * roaster's craft. Unlike the pot and pan mixins, it leaves ingredient consumption and the
 * method_7857 checks untouched.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BatchContainerPolicy;

import net.minecraft.class_1860;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Flushes Farm &amp; Charm roaster recipe returns through the batch container policy. */
@Pseudo
@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.RoasterBlockEntity", remap = false)
public abstract class LddRoasterReturnsMixin {
    /**
     * TAIL fires only when craft reaches its final return, so an early return skips the flush.
     */
    @Inject(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At("TAIL"), remap = false)
    private void ldd$flush(final class_1860<?> recipe, final class_5455 registries, final CallbackInfo call) {
        BatchContainerPolicy.flushRecipe(this, recipe);
    }
}
