/*
 * Adjusts mealmastery's cooking tracker for apple press output. A HEAD hook on the settle lambdas
 * cancels the record when the method is vinery:apple_press and the item is vinery:apple_mash. A
 * HEAD hook on resolveMethod sends apple press items to vinery:apple_mashing or
 * vinery:apple_fermenting, based on the item's registry entry. Every other case falls through to
 * the tracker's own code.
 */
package fyi.fairehaven.letsdodelight.mixin;

import com.xirc.mealmastery.recipe.CookingMethod;
import com.xirc.mealmastery.recipe.CulinaryRegistry;
import com.xirc.mealmastery.recipe.MealEntry;
import com.xirc.mealmastery.tracking.CulinaryCredit;

import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Splits apple press credit into mashing and fermenting methods and skips the native apple mash record. */
@Pseudo
@Mixin(targets = "com.xirc.mealmastery.tracking.CookingTracker", remap = false)
public abstract class LddApplePressMethodMixin {
    /**
     * The regex target matches each synthetic lambda named lambda$settle$ followed by digits. The
     * handler's parameters mirror the lambda's arguments.
     */
    @Inject(method = "/^lambda\\$settle\\$\\d+$/", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ldd$skipNativeMash(
            final CulinaryRegistry registry, final CookingMethod method, final class_3222 player,
            final CulinaryCredit.Source source, final Set<?> stations, final class_2960 item,
            final Integer tick, final CallbackInfo call) {
        // Only this exact method and item pair is cancelled, so other apple press outputs still
        // record.
        if (method != null && "vinery:apple_press".equals(method.id().toString())
                && "vinery:apple_mash".equals(item.toString())) {
            call.cancel();
        }
    }

    @Inject(method = "resolveMethod(Lcom/xirc/mealmastery/recipe/CookingMethod;Lcom/xirc/mealmastery/recipe/CulinaryRegistry;Lnet/minecraft/class_2960;)Lcom/xirc/mealmastery/recipe/CookingMethod;", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ldd$resolvePressMethod(
            final CookingMethod method, final CulinaryRegistry registry, final class_2960 item,
            final CallbackInfoReturnable<CookingMethod> call) {
        // Returning without setting a value lets the original resolveMethod run. That happens for
        // non-press methods and for items without a registry entry.
        if (method == null || !"vinery:apple_press".equals(method.id().toString())) {
            return;
        }
        final MealEntry entry = registry.entry(item);
        if (entry == null) {
            return;
        }
        final var mashing = CookingMethod.of("vinery", "apple_mashing");
        final var fermenting = CookingMethod.of("vinery", "apple_fermenting");
        // Mashing is checked first, so an entry using both methods resolves to mashing. An entry
        // using neither falls through to the original.
        if (entry.usesMethod(mashing)) {
            call.setReturnValue(mashing);
        } else if (entry.usesMethod(fermenting)) {
            call.setReturnValue(fermenting);
        }
    }
}
