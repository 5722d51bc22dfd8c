/* Stand-in for Vinery's JEI category ApplePressMashingCategory (its recipe type). */
package net.satisfy.vinery.core.compat.jei.category;

import mezz.jei.api.recipe.RecipeType;
import net.satisfy.vinery.core.recipe.ApplePressMashingRecipe;

public class ApplePressMashingCategory {
    public static final RecipeType<ApplePressMashingRecipe> APPLE_PRESS_MASHING_TYPE = RecipeType.create("vinery", "apple_mashing", ApplePressMashingRecipe.class);
}
