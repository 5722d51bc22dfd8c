/*
 * After class_2818.method_12010 returns, hands its level, the position, the returned state and the
 * incoming state to BakeryDessertStamps.replaced, so stamp tracking hears of each state change
 * there.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryDessertStamps;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;

@Mixin(value = net.minecraft.class_2818.class, remap = false)
public abstract class LddBakeryStampLifetimeMixin {
    @Inject(method = "method_12010(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Z)Lnet/minecraft/class_2680;", at = @At("RETURN"), remap = false)
    private void ldd$clear(net.minecraft.class_2338 pos, net.minecraft.class_2680 state, boolean moved,
                           org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<net.minecraft.class_2680> cir) {
        // The cast through Object compiles because the mixin class does not extend class_2818; at
        // runtime this is the target instance.
        BakeryDessertStamps.replaced(((net.minecraft.class_2818) (Object) this).method_12200(), pos,
                cir.getReturnValue(), state);
    }
}
