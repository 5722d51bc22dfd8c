/* Stand-in for Vinery's JEI category ApplePressMashingCategory: its recipe type and layout (the apples). */
package net.satisfy.vinery.core.compat.jei.category;

import mezz.jei.api.recipe.RecipeType;
import net.satisfy.vinery.core.recipe.ApplePressMashingRecipe;
import standin.IngredientsCategory;

public class ApplePressMashingCategory extends IngredientsCategory<ApplePressMashingRecipe> {
    public static final RecipeType<ApplePressMashingRecipe> APPLE_PRESS_MASHING_TYPE = RecipeType.create("vinery", "apple_press_mashing", ApplePressMashingRecipe.class);

    public ApplePressMashingCategory() { super(APPLE_PRESS_MASHING_TYPE, "block.vinery.apple_press"); }
}
