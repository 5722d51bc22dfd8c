/*
 * Wraps PieBlock.cutSlice so BakeryDessertStamps.beginCut sees the level and position before the
 * slice is cut and endCut runs once the method returns, giving the stamp code a window that spans
 * one cut. The two handlers share no fields here; any state between them lives in
 * BakeryDessertStamps. @Pseudo keeps the mixin optional when the target class is absent.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryDessertStamps;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.satisfy.bakery.core.block.cake.PieBlock", remap = false)
public abstract class LddBakerySliceStampMixin {
    @Inject(method = "cutSlice(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_1657;)Lnet/minecraft/class_1269;", at = @At("HEAD"), remap = false)
    private void ldd$before(net.minecraft.class_1937 level,
                            net.minecraft.class_2338 pos,
                            net.minecraft.class_2680 state,
                            net.minecraft.class_1657 player,
                            CallbackInfoReturnable<net.minecraft.class_1269> callback) {
        BakeryDessertStamps.beginCut(level, pos);
    }

    /**
     * A RETURN injection fires before each return instruction, so endCut follows beginCut on every
     * path that returns normally.
     */
    @Inject(method = "cutSlice(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_1657;)Lnet/minecraft/class_1269;", at = @At("RETURN"), remap = false)
    private void ldd$after(net.minecraft.class_1937 level,
                           net.minecraft.class_2338 pos,
                           net.minecraft.class_2680 state,
                           net.minecraft.class_1657 player,
                           CallbackInfoReturnable<net.minecraft.class_1269> callback) {
        BakeryDessertStamps.endCut();
    }
}
