/* Stand-in for Meadow's JEI plugin: the cooking cauldron's category, the cheese form's and the cooking cauldron's transfer handlers. */
package net.satisfy.meadow.core.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.class_2960;
import net.satisfy.meadow.client.gui.handler.CheeseFormGuiHandler;
import net.satisfy.meadow.client.gui.handler.CookingCauldronGuiHandler;
import net.satisfy.meadow.core.recipes.CookingCauldronRecipe;
import standin.IngredientsCategory;

public class MeadowJEIPlugin implements IModPlugin {
    public static final RecipeType<Object> CHEESE = RecipeType.create("meadow", "cheese", Object.class);
    public static final RecipeType<CookingCauldronRecipe> COOKING = RecipeType.create("meadow", "cooking", CookingCauldronRecipe.class);

    @Override public class_2960 getPluginUid() { return new class_2960("meadow", "jei_plugin"); }

    @Override public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new IngredientsCategory<>(COOKING, "block.meadow.cooking_cauldron"));
    }

    @Override public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(CheeseFormGuiHandler.class, null, CHEESE, 1, 2, 3, 36);
        registration.addRecipeTransferHandler(CookingCauldronGuiHandler.class, null, COOKING, 1, 6, 7, 36);
    }
}
