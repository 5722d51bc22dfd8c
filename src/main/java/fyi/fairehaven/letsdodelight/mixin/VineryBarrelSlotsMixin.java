/*
 * Makes the fermentation barrel's craft take each requirement from its own slot among 1 to 3. At
 * the head of craft, SlotAssignment.assign builds the plan and the craft is cancelled when it
 * fails. Each Iterator.next call inside craft advances the current requirement index, and the
 * ingredient test inside craft accepts only the stack in that requirement's assigned slot.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.SlotAssignment;

import java.util.Iterator;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_5455;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.satisfy.vinery.core.block.entity.FermentationBarrelBlockEntity", remap = false)
public abstract class VineryBarrelSlotsMixin {
    /**
     * One slot per requirement, so the plan covers at most three requirements.
     */
    @Unique
    private final int[] ldd$slots = new int[3];
    /**
     * -1 before the first next(); the first call makes it 0, the second 1.
     */
    @Unique
    private int ldd$index = -1;
    @Unique
    private boolean ldd$active;

    @Inject(method = "craft(Lnet/satisfy/vinery/core/recipe/FermentationBarrelRecipe;Lnet/minecraft/class_5455;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void ldd$plan(FermentationBarrelRecipe recipe, class_5455 registries, CallbackInfo info) {
        ldd$active = false;
        ldd$index = -1;
        if (!SlotAssignment.assign((class_1263) this, recipe.method_8117(), new int[]{1, 2, 3}, ldd$slots)) {
            info.cancel();
            return;
        }
        ldd$active = true;
    }

    @Redirect(method = "craft(Lnet/satisfy/vinery/core/recipe/FermentationBarrelRecipe;Lnet/minecraft/class_5455;)V", at = @At(value = "INVOKE", target = "Ljava/util/Iterator;next()Ljava/lang/Object;"), remap = false)
    private Object ldd$next(Iterator<?> iterator) {
        // Incremented before delegating, so the ingredient test that follows sees the index of the
        // element just returned.
        ldd$index++;
        return iterator.next();
    }

    // Only the stack in the slot assigned to the current requirement may match it.
    @Redirect(method = "craft(Lnet/satisfy/vinery/core/recipe/FermentationBarrelRecipe;Lnet/minecraft/class_5455;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1856;method_8093(Lnet/minecraft/class_1799;)Z"), remap = false)
    private boolean ldd$match(class_1856 ingredient, class_1799 stack) {
        if (!ldd$active) return ingredient.method_8093(stack);
        // A fourth next() gives index 3, past the three-entry plan, so the test fails; stacks are
        // compared by identity.
        return ldd$index >= 0 && ldd$index < ldd$slots.length && ((class_1263) this).method_5438(ldd$slots[ldd$index]) == stack && ingredient.method_8093(stack);
    }

}
