/* Stand-in for JEI's IRecipeCatalystRegistration. */
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

public interface IRecipeCatalystRegistration {
    void addRecipeCatalyst(class_1799 ingredient, RecipeType<?>... recipeTypes);

    default void addRecipeCatalyst(class_1935 itemLike, RecipeType<?>... recipeTypes) { addRecipeCatalyst(itemLike.method_8389().method_7854(), recipeTypes); }
}
