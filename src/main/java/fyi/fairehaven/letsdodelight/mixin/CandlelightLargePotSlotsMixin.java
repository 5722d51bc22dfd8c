/*
 * Applies per-ingredient slot planning to the large cooking pot's craft, but only for
 * CookingPotRecipe. The head hook clears the six-entry plan and asks CookingPotSlotPlan.assign to
 * fill it from the pot's inventory, cancelling craft when no plan exists. During craft, each
 * Iterator.next call advances ldd$ingredient. Each ingredient test then passes only when the stack
 * offered is the very object in that ingredient's planned slot. Other recipe types leave ldd$ready
 * false and keep the original matching.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.CookingPotSlotPlan;

import java.util.Arrays;
import java.util.Iterator;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_5455;
import net.satisfy.farm_and_charm.core.recipe.CookingPotRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * For cooking pot recipes, plans a slot for each ingredient when the craft
 * begins, cancelling it when no plan exists, and while consuming matches every
 * ingredient only against the stack in its planned slot, by identity.
 */
@Mixin(targets = "net.satisfy.candlelight.core.block.entity.LargeCookingPotBlockEntity", remap = false)
public abstract class CandlelightLargePotSlotsMixin {

    /**
     * One entry per ingredient position, -1 meaning unplanned; positions 6 and up always fail when
     * a plan is active.
     */
    @Unique
    private final int[] ldd$slots = new int[6];
    @Unique
    private int ldd$ingredient = -1;
    @Unique
    private boolean ldd$ready;

    @Inject(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void ldd$plan(class_1860<?> recipe, class_5455 registries, CallbackInfo ci) {
        Arrays.fill(ldd$slots, -1);
        ldd$ingredient = -1;
        ldd$ready = false;
        // Non-cooking-pot recipes return before planning, so craft runs unaltered with ldd$ready
        // false.
        if (!(recipe instanceof CookingPotRecipe)) {
            return;
        }
        if (!CookingPotSlotPlan.assign((class_1263) (Object) this, recipe.method_8117(), ldd$slots)) {
            ci.cancel();
            return;
        }
        ldd$ready = true;
    }

    /**
     * The counter moves only after next returns, so the first ingredient reads index 0 and a
     * throwing next leaves it unchanged.
     */
    @Redirect(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At(value = "INVOKE", target = "Ljava/util/Iterator;next()Ljava/lang/Object;"), remap = false)
    private Object ldd$next(Iterator<?> iterator) {
        Object ingredient = iterator.next();
        ldd$ingredient++;
        return ingredient;
    }

    @Redirect(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1856;method_8093(Lnet/minecraft/class_1799;)Z"), remap = false)
    private boolean ldd$match(class_1856 ingredient, class_1799 stack) {
        if (!ldd$ready) {
            return ingredient.method_8093(stack);
        }
        int index = ldd$ingredient;
        // An out-of-range position or a -1 entry rejects the stack instead of falling back to
        // plain matching.
        if (index < 0 || index >= 6 || ldd$slots[index] < 0) {
            return false;
        }
        return ((class_1263) (Object) this).method_5438(ldd$slots[index]) == stack
                && ingredient.method_8093(stack);
    }
}
