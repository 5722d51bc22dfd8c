/*
 * Accounts for bottles the Crafting Bowl's tick consumes and hands them back. When tick reads the
 * recipe's ingredient list, BowlRecipeReturn.begin records the recipe. The ingredient forEach is
 * then wrapped to snapshot water and milk counts in slots 0 to 3, run the original consumer, call
 * BowlRecipeReturn.finish, and return each slot's count drop through BottleReturns. Ingredient
 * bottles are given an empty remainder so they are not returned a second time. The order is begin,
 * then consumption, then finish, and it follows from tick reading the ingredient list before
 * iterating it.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;
import fyi.fairehaven.letsdodelight.compat.BowlPlayerReturn;
import fyi.fairehaven.letsdodelight.compat.BowlRecipeReturn;
import fyi.fairehaven.letsdodelight.compat.RuntimeTrace;

import java.util.function.Consumer;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.satisfy.farm_and_charm.core.recipe.CraftingBowlRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Returns the water and milk bottles that the Crafting Bowl uses up when it
 * completes a recipe.
 */
@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.CraftingBowlBlockEntity", remap = false)
public abstract class CraftingBowlBottleReturnMixin {

    /**
     * Consumes the recipe's ingredients, then returns the bottles taken from
     * each of the four slots and traces the result.
     */
    @Redirect(method = "tick(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/satisfy/farm_and_charm/core/block/entity/CraftingBowlBlockEntity;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2371;forEach(Ljava/util/function/Consumer;)V"), remap = false)
    private void letsdodelight$consumeCraft(class_2371<class_1856> ingredients, Consumer<class_1856> consumer) {
        class_1263 bowl = (class_1263) (Object) this;
        // Snapshots are taken per slot before consumption because afterwards the counts alone
        // cannot show how many bottles each slot lost.
        int[] waterBefore = new int[4];
        int[] milkBefore = new int[4];
        for (int slot = 0; slot < 4; slot++) {
            class_1799 before = bowl.method_5438(slot);
            waterBefore[slot] = BottleReturns.waterCount(before);
            milkBefore[slot] = BottleReturns.milkCount(before);
        }
        ingredients.forEach(consumer);
        // Called after the consumer has run and before the counts are compared, closing what begin
        // opened for this recipe.
        BowlRecipeReturn.finish(this);
        int consumed = 0;
        int successfulReturns = 0;
        for (int slot = 0; slot < 4; slot++) {
            class_1799 stack = bowl.method_5438(slot);
            // Example: a slot with 3 water bottles before and 1 after adds 2; Math.max(0, ...)
            // stops a slot that gained bottles from subtracting.
            consumed += Math.max(0, waterBefore[slot] - BottleReturns.waterCount(stack))
                    + Math.max(0, milkBefore[slot] - BottleReturns.milkCount(stack));
            successfulReturns += BottleReturns.returnConsumedBottles((class_2586) (Object) this,
                    waterBefore[slot], milkBefore[slot], stack);
        }
        RuntimeTrace.emit("BOWL completed recipe ingredients=" + ingredients.size()
                + " consumed_bottles=" + consumed + " spawn_successes=" + successfulReturns);
    }

    @Inject(method = "getRemainderItem(Lnet/minecraft/class_1799;)Lnet/minecraft/class_1799;", at = @At("HEAD"), cancellable = true, remap = false)
    private void letsdodelight$suppressBottleRemainder(class_1799 ingredient,
                                                       CallbackInfoReturnable<class_1799> cir) {
        // Ingredient bottles leave no remainder here; consumeCraft returns them.
        if (BottleReturns.ingredientBottle(ingredient)) {
            cir.setReturnValue(class_1799.field_8037);
        }
    }

    /**
     * The entity-adding call inside the tick lambda is replaced by
     * BowlPlayerReturn.nativeRemainder, whose boolean stands in for the call's result.
     */
    @Redirect(method = "lambda$tick$0", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8649(Lnet/minecraft/class_1297;)Z"), remap = false)
    private boolean ldd$nativeRemainder(class_1937 level, class_1297 crafter) {
        return BowlPlayerReturn.nativeRemainder(this, level, crafter);
    }

    /**
     * Registers the recipe with BowlRecipeReturn before its ingredients are read.
     */
    @Redirect(method = "tick(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/satisfy/farm_and_charm/core/block/entity/CraftingBowlBlockEntity;)V", at = @At(value = "INVOKE", target = "Lnet/satisfy/farm_and_charm/core/recipe/CraftingBowlRecipe;method_8117()Lnet/minecraft/class_2371;"), remap = false)
    private class_2371 ldd$captureBeefTartareRecipe(CraftingBowlRecipe recipe) {
        // Registering the recipe here ties it to this bowl before the forEach redirect consumes
        // its ingredients and calls finish.
        BowlRecipeReturn.begin(this, recipe);
        return recipe.method_8117();
    }
}
