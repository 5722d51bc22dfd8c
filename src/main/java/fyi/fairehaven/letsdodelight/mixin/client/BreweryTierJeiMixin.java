/*
 * Routes the Brewery JEI client plugin's category, recipe and catalyst registration through
 * BreweryTierCategories. The category and catalyst hooks run the helper first and then cancel, so
 * the plugin's own bodies never run. The recipe hook keeps the plugin's method but replaces its
 * addRecipes call, so the plugin's recipe list goes to the tiered helper.
 */
package fyi.fairehaven.letsdodelight.mixin.client;

import fyi.fairehaven.letsdodelight.compat.jei.BreweryTierCategories;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.satisfy.brewery.core.recipe.BrewingRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the Brewery JEI plugin's category, recipe and catalyst registration over to
 * the tiered categories.
 */
@Pseudo
@Mixin(targets = "net.satisfy.brewery.core.compat.jei.BreweryJEIClientPlugin", remap = false)
public class BreweryTierJeiMixin {
    @Inject(method = "registerCategories(Lmezz/jei/api/registration/IRecipeCategoryRegistration;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void ldd$categories(IRecipeCategoryRegistration registration, CallbackInfo callback) {
        BreweryTierCategories.categories(registration);
        // Without the cancel, the plugin's own categories would also be registered after the
        // tiered ones.
        callback.cancel();
    }

    @Redirect(method = "registerRecipes(Lmezz/jei/api/registration/IRecipeRegistration;)V", at = @At(value = "INVOKE", target = "Lmezz/jei/api/registration/IRecipeRegistration;addRecipes(Lmezz/jei/api/recipe/RecipeType;Ljava/util/List;)V"), remap = false)
    private void ldd$recipes(IRecipeRegistration registration, RecipeType<BrewingRecipe> type, List<BrewingRecipe> recipes) {
        // The plugin's RecipeType argument is dropped, so the helper alone decides where the
        // recipes are registered. With no ordinal set, this replaces every addRecipes call in
        // registerRecipes.
        BreweryTierCategories.recipes(registration, recipes);
    }

    @Inject(method = "registerRecipeCatalysts(Lmezz/jei/api/registration/IRecipeCatalystRegistration;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void ldd$catalysts(IRecipeCatalystRegistration registration, CallbackInfo callback) {
        BreweryTierCategories.catalysts(registration);
        // Cancels so that the plugin's own catalysts are not added alongside the tiered ones.
        callback.cancel();
    }
}
