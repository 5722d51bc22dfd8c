/*
 * Hooks the Farmer's Delight cooking pot so BatchContainerPolicy and GeneralContainerReturns
 * control ingredient use, remainders and recipe matching. Within processCooking, beginFd runs at
 * HEAD with a RecipeWrapper over the pot's inventory. Slot reads then pass through fdInput, stack
 * shrinking through fdConsume and remainder ejection through fdNative. At RETURN, fdCooked gets
 * the recipe's output container and processCooking's boolean result. finishFd runs each time
 * cookingTick returns, and getMatchingRecipe's lookup and match test go through find and cachedFd.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BatchContainerPolicy;
import fyi.fairehaven.letsdodelight.compat.GeneralContainerReturns;

import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3956;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler;
import vectorwing.farmersdelight.refabricated.inventory.RecipeWrapper;

/**
 * Routes the Farmer's Delight cooking pot's container returns, batch inputs
 * and recipe lookups through the shared container policies.
 */
@Pseudo
@Mixin(targets = "vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity", remap = false)
public abstract class LddFdPotReturnsMixin {
    /**
     * The pot's ejectIngredientRemainder is never called here. The remainder stack goes to
     * fdNative with this pot instead.
     */
    @Redirect(method = "processCooking", at = @At(value = "INVOKE", target = "Lvectorwing/farmersdelight/common/block/entity/CookingPotBlockEntity;ejectIngredientRemainder(Lnet/minecraft/class_1799;)V"), remap = false)
    private void ldd$captureNative(final CookingPotBlockEntity pot, final class_1799 stack) {
        GeneralContainerReturns.fdNative(this, stack);
    }

    /**
     * Every method_7934 call in processCooking is replaced, so input stacks change only as
     * fdConsume changes them.
     */
    @Redirect(method = "processCooking", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7934(I)V"), remap = false)
    private void ldd$consume(final class_1799 input, final int amount) {
        GeneralContainerReturns.fdConsume(this, input, amount);
    }

    @Inject(method = "processCooking", at = @At("RETURN"), remap = false)
    private void ldd$flush(final CookingPotRecipe recipe, final CookingPotBlockEntity pot,
            final CallbackInfoReturnable<Boolean> done) {
        // getReturnValueZ reads processCooking's boolean result.
        BatchContainerPolicy.fdCooked(this, recipe.getOutputContainer(), done.getReturnValueZ());
    }

    /**
     * Runs at HEAD, so batch state exists before the slot reads and consumption redirected above.
     */
    @Inject(method = "processCooking", at = @At("HEAD"), remap = false)
    private void lddBatch$beginFd(final CookingPotRecipe recipe, final CookingPotBlockEntity pot,
            final CallbackInfoReturnable<Boolean> done) {
        BatchContainerPolicy.beginFd(this,
                new RecipeWrapper(((CookingPotBlockEntity) (Object) this).getInventory()), recipe);
    }

    @Redirect(method = "processCooking", at = @At(value = "INVOKE", target = "Lvectorwing/farmersdelight/refabricated/inventory/ItemStackHandler;getStackInSlot(I)Lnet/minecraft/class_1799;"), remap = false)
    private class_1799 lddBatch$readAssignedInput(final ItemStackHandler items, final int slot) {
        // The real slot stack is read first and passed to fdInput, whose result is what
        // processCooking uses.
        return BatchContainerPolicy.fdInput(this, slot, items.getStackInSlot(slot));
    }

    /**
     * The handler is static because cookingTick is static, so the pot arrives as a parameter
     * rather than as this.
     */
    @Inject(method = "cookingTick(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lvectorwing/farmersdelight/common/block/entity/CookingPotBlockEntity;)V", at = @At("RETURN"), remap = false)
    private static void lddBatch$finishFd(final class_1937 level, final class_2338 pos, final class_2680 state,
            final CookingPotBlockEntity pot, final CallbackInfo call) {
        BatchContainerPolicy.finishFd(pot);
    }

    @Redirect(method = "getMatchingRecipe", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1863;method_8132(Lnet/minecraft/class_3956;Lnet/minecraft/class_1263;Lnet/minecraft/class_1937;)Ljava/util/Optional;"), remap = false)
    private Optional lddBatch$findRecipe(final class_1863 recipes, final class_3956<?> type,
            final class_1263 inventory, final class_1937 level) {
        // The constants 0 and 6 are passed to find unchanged. The raw Optional return type matches
        // the redirected call.
        return BatchContainerPolicy.find(recipes, type, inventory, level, 0, 6);
    }

    @Redirect(method = "getMatchingRecipe", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1860;method_8115(Lnet/minecraft/class_1263;Lnet/minecraft/class_1937;)Z"), remap = false)
    private boolean lddBatch$cachedFd(final class_1860<?> recipe, final class_1263 inventory,
            final class_1937 level) {
        // Every recipe match test in getMatchingRecipe goes through cachedFd instead of the
        // recipe's own check.
        return BatchContainerPolicy.cachedFd(recipe, inventory, level);
    }
}
