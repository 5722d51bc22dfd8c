/* Stand-in for Vinery's JEI category ApplePressFermentingCategory (its recipe type). */
package net.satisfy.vinery.core.compat.jei.category;

import mezz.jei.api.recipe.RecipeType;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;

public class ApplePressFermentingCategory {
    public static final RecipeType<FermentationBarrelRecipe> APPLE_PRESS_TYPE = RecipeType.create("vinery", "apple_fermenting", FermentationBarrelRecipe.class);
}
