/* Stand-in for Farm & Charm's JEI category RoasterCategory (its recipe type). */
package net.satisfy.farm_and_charm.core.compat.jei.category;

import mezz.jei.api.recipe.RecipeType;
import net.satisfy.farm_and_charm.core.recipe.RoasterRecipe;

public class RoasterCategory {
    public static final RecipeType<RoasterRecipe> ROASTER = RecipeType.create("farm_and_charm", "roaster", RoasterRecipe.class);
}
