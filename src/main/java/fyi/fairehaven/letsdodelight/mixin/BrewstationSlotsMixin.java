/*
 * Constrains the Brewstation's brew step so that each recipe ingredient can only be satisfied by
 * one planned stack. The head hook resets state and asks SlotAssignment.assignStacks for a slot
 * per ingredient, cancelling brew when it fails. While brew runs, every Iterator.next call
 * advances ldd$index, and each ingredient test is redirected to compare against the stack in
 * ldd$slots[ldd$index] by reference. The three fields are per-instance state shared by these hooks
 * across one brew call.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.SlotAssignment;

import java.util.Iterator;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2371;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Plans a slot for each recipe ingredient when the craft begins, cancelling it
 * when no assignment exists, and while consuming matches every ingredient only
 * against the stack in its planned slot, by identity.
 */
@Mixin(targets = "net.satisfy.brewery.core.block.entity.BrewstationBlockEntity", remap = false)
public abstract class BrewstationSlotsMixin {

    @Shadow
    private class_2371<class_1799> ingredients;

    /**
     * Planned slot index per ingredient position; sized for three ingredients, so any position
     * past 2 fails the match.
     */
    @Unique
    private final int[] ldd$slots = new int[3];
    @Unique
    private int ldd$index = -1;
    @Unique
    private boolean ldd$active;

    /**
     * Reset must come first so a cancelled plan leaves ldd$active false and matching falls back to
     * the plain ingredient test.
     */
    @Inject(method = "brew(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void ldd$plan(class_1860<?> recipe, class_5455 registries, CallbackInfo ci) {
        ldd$active = false;
        ldd$index = -1;
        if (!SlotAssignment.assignStacks(ingredients, recipe.method_8117(), ldd$slots)) {
            ci.cancel();
            return;
        }
        ldd$active = true;
    }

    /**
     * Counts every Iterator.next call inside brew; starting from -1, the first call gives index 0
     * for the first ingredient.
     */
    @Redirect(method = "brew(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At(value = "INVOKE", target = "Ljava/util/Iterator;next()Ljava/lang/Object;"), remap = false)
    private Object ldd$next(Iterator<?> iterator) {
        ldd$index++;
        return iterator.next();
    }

    @Redirect(method = "brew(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1856;method_8093(Lnet/minecraft/class_1799;)Z"), remap = false)
    private boolean ldd$match(class_1856 ingredient, class_1799 stack) {
        if (!ldd$active) {
            return ingredient.method_8093(stack);
        }
        // Example: plan {2,0,1} and second next call give index 1, so only the exact object in
        // slot 0 can satisfy that ingredient.
        return ldd$index >= 0 && ldd$index < ldd$slots.length
                && ingredients.get(ldd$slots[ldd$index]) == stack
                && ingredient.method_8093(stack);
    }
}
