/*
 * Hooks the blank cake block's use handler at its start and at its return, without changing its
 * result. The start hook only hands the world and position to a trace call. The return hook passes
 * the state, world, position and player to BakeryDessertStamps.complete: by then the world shows
 * the result of the use, while state is still the block from before it.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryBlankCakeCompletion;
import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryDessertStamps;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Targets the class by name with remapping off, so the method descriptors below must match the
 * intermediary names exactly as written.
 */
@Mixin(targets = "net.satisfy.bakery.core.block.cake.BlankCakeBlock", remap = false)
public class LddBakeryBlankCakeCompletionMixin {
    /**
     * Runs as the interaction begins, so BakeryBlankCakeCompletion sees the block at pos before
     * the handler's own work.
     */
    @Inject(method = "method_9534(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At("HEAD"), remap = false)
    private void ldd$head(net.minecraft.class_2680 state, net.minecraft.class_1937 level,
                          net.minecraft.class_2338 pos, net.minecraft.class_1657 player,
                          net.minecraft.class_1268 hand, net.minecraft.class_3965 hit,
                          CallbackInfoReturnable<net.minecraft.class_1269> ci) {
        // onEnter prints one trace line with the world's class name, or null, and the position; it
        // stores and returns nothing.
        BakeryBlankCakeCompletion.onEnter(level, pos);
    }

    /**
     * The closing half of the pair: completes the dessert stamps using the state that was passed
     * into the interaction.
     */
    @Inject(method = "method_9534(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At("RETURN"), remap = false)
    private void ldd$return(net.minecraft.class_2680 state, net.minecraft.class_1937 level,
                            net.minecraft.class_2338 pos, net.minecraft.class_1657 player,
                            net.minecraft.class_1268 hand, net.minecraft.class_3965 hit,
                            CallbackInfoReturnable<net.minecraft.class_1269> ci) {
        // A RETURN injection runs before every return in the handler, so each exit path reaches
        // complete.
        BakeryDessertStamps.complete(state, level, pos, player);
    }
}
