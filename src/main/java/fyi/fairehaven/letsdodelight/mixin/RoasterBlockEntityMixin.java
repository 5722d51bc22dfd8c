/*
 * Lets the roaster craft only when its recipe's requirements can each be taken from a distinct
 * input slot, and consumes ingredients by that mapping. A true canCraft result is vetoed, and
 * craft is cancelled at its head, when AssignmentFastPaths.roasterPossible rejects the requirement
 * list. Inside craft, the original forEach over requirements becomes one
 * GeneralContainerReturns.consumeAssigned call given the mapping found by a backtracking search
 * over slots 0 to 5. A helper spawns a remainder stack as an item entity above the block through
 * DirectionalDrop.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.AssignmentFastPaths;
import fyi.fairehaven.letsdodelight.compat.DirectionalDrop;
import fyi.fairehaven.letsdodelight.compat.GeneralContainerReturns;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.RoasterBlockEntity", remap = false)
public abstract class RoasterBlockEntityMixin implements class_1263 {
    private class_1263 letsdodelight$inventory() {
        return this;
    }

    @Inject(method = "canCraft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)Z", at = @At("RETURN"), cancellable = true, remap = false)
    private void letsdodelight$validateIngredients(class_1860<?> recipe, class_5455 registryAccess,
                                                   CallbackInfoReturnable<Boolean> cir) {
        // Only a true result is checked, so a recipe already refused stays refused without running
        // the slot check.
        if (cir.getReturnValueZ() && recipe != null
                && !letsdodelight$possible(recipe.method_8117())) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void letsdodelight$preflight(class_1860<?> recipe, class_5455 registries, CallbackInfo ci) {
        // A null recipe cancels as well, so the redirected forEach below never runs without a
        // requirement list.
        if (recipe == null || !letsdodelight$possible(recipe.method_8117())) ci.cancel();
    }

    @Redirect(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2371;forEach(Ljava/util/function/Consumer;)V"), remap = false)
    private void letsdodelight$consumeAssigned(class_2371<class_1856> requirements, Consumer<class_1856> unusedLoop) {
        // The original per-requirement lambda is discarded; consumption follows the slot array
        // from letsdodelight$assignment, which is null when no distinct mapping exists.
        GeneralContainerReturns.consumeAssigned(this, letsdodelight$assignment(requirements));
    }

    @Unique
    private boolean letsdodelight$dropRemainder(class_1799 remainder) {
        // An empty remainder counts as handled, with nothing spawned.
        if (remainder.method_7960()) {
            return true;
        }
        class_2586 blockEntity = (class_2586)(Object)this;
        class_1937 world = blockEntity.method_10997();
        // No entity is spawned without a world or when method_8608 is true; false tells the caller
        // the remainder was not placed.
        if (world == null || world.method_8608()) return false;

        class_2338 pos = blockEntity.method_11016();
        // Centred on the block horizontally and 0.75 above its base: for pos (10, 64, -3) the
        // entity starts at (10.5, 64.75, -2.5).
        class_1542 drop = new class_1542(world, pos.method_10263() + 0.5D,
                pos.method_10264() + 0.75D, pos.method_10260() + 0.5D,
                remainder);
        return DirectionalDrop.spawnOriginalRemainder(world, drop);
    }

    // Maps each requirement to a distinct input slot (0-5), or null when none exists.
    private int[] letsdodelight$assignment(List<class_1856> ingredients) {
        // Empty lists and lists longer than the six slots give null at once, since more
        // requirements than slots can never all be placed.
        if (ingredients.isEmpty() || ingredients.size() > 6) return null;
        int[] result = new int[ingredients.size()];
        // -1 marks a requirement not yet given a slot.
        Arrays.fill(result, -1);
        return letsdodelight$search(ingredients, 0, 0, result) ? result : null;
    }

    private boolean letsdodelight$search(List<class_1856> ingredients, int requirement,
                                         int used, int[] result) {
        // Every requirement has been placed, so result now holds one slot for each.
        if (requirement == ingredients.size()) return true;
        class_1856 ingredient = ingredients.get(requirement);
        for (int slot = 0; slot < 6; slot++) {
            // used is a bitmask of taken slots: used = 0b000101 means slots 0 and 2 are taken, so
            // each slot serves at most one requirement.
            if ((used & (1 << slot)) != 0) continue;
            class_1799 stack = letsdodelight$inventory().method_5438(slot);
            if (stack.method_7960() || !ingredient.method_8093(stack)) continue;
            // Tries this slot and recurses; if the remaining requirements cannot be placed the
            // loop moves on to the next slot. Slots are tried from 0 upward, so the first mapping
            // found favours low slots.
            result[requirement] = slot;
            if (letsdodelight$search(ingredients, requirement + 1,
                    used | (1 << slot), result)) return true;
        }
        // No slot fits this requirement given the earlier choices; clearing it lets the caller try
        // its own next slot.
        result[requirement] = -1;
        return false;
    }

    private boolean letsdodelight$possible(List ingredients) {
        return AssignmentFastPaths.roasterPossible(this, ingredients);
    }
}
