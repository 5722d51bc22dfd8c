/* Stand-in for Farm & Charm's JEI category CookingPotCategory (its recipe type). */
package net.satisfy.farm_and_charm.core.compat.jei.category;

import mezz.jei.api.recipe.RecipeType;
import net.satisfy.farm_and_charm.core.recipe.CookingPotRecipe;

public class CookingPotCategory {
    public static final RecipeType<CookingPotRecipe> COOKING_POT = RecipeType.create("farm_and_charm", "cooking_pot", CookingPotRecipe.class);
}
