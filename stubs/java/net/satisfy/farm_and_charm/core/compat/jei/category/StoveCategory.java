/* Stand-in for Farm & Charm's JEI category StoveCategory (its recipe type). */
package net.satisfy.farm_and_charm.core.compat.jei.category;

import mezz.jei.api.recipe.RecipeType;
import net.satisfy.farm_and_charm.core.recipe.StoveRecipe;

public class StoveCategory {
    public static final RecipeType<StoveRecipe> STOVE = RecipeType.create("farm_and_charm", "stove", StoveRecipe.class);
}
