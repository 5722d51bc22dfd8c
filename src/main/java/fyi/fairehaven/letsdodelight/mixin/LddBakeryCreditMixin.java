/*
 * Cancels ProgressionService.credit at its head whenever BakeryCreditPolicy.suppress approves, so
 * a suppressed credit never reaches its body; @Pseudo lets the mixin be skipped when that class is
 * absent.
 */
package fyi.fairehaven.letsdodelight.mixin;

import com.xirc.mealmastery.tracking.CulinaryCredit;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryCreditPolicy;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.xirc.mealmastery.progression.ProgressionService", remap = false)
public abstract class LddBakeryCreditMixin {
    @Inject(method = "credit(Lcom/xirc/mealmastery/tracking/CulinaryCredit;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ldd$excludeDessertCollection(final CulinaryCredit credit,
                                                     final CallbackInfo callback) {
        // The policy is consulted only with the bakery mod loaded and a fully populated credit;
        // any null part lets the credit through unchanged.
        if (credit == null || !FabricLoader.getInstance().isModLoaded("bakery")
                || credit.source() == null || credit.method() == null || credit.meal() == null) {
            return;
        }
        // The source goes in by name and the method id and meal as strings, alongside the
        // automated flag.
        if (BakeryCreditPolicy.suppress(credit.source().name(),
                String.valueOf(credit.method().id()), String.valueOf(credit.meal()),
                credit.automated())) {
            callback.cancel();
        }
    }

}
