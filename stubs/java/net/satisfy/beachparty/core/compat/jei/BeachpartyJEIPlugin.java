/* Stand-in for Beachparty's JEI plugin: the palm bar's category, the mini fridge's and the palm bar's transfer handlers. */
package net.satisfy.beachparty.core.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.class_2960;
import net.satisfy.beachparty.client.gui.handler.MiniFridgeGuiHandler;
import net.satisfy.beachparty.client.gui.handler.PalmBarGuiHandler;
import net.satisfy.beachparty.core.recipe.PalmBarRecipe;
import standin.IngredientsCategory;

public class BeachpartyJEIPlugin implements IModPlugin {
    public static final RecipeType<Object> MINI_FRIDGE = RecipeType.create("beachparty", "mini_fridge_freezing", Object.class);
    public static final RecipeType<PalmBarRecipe> PALM_BAR = RecipeType.create("beachparty", "palm_bar_mixing", PalmBarRecipe.class);

    @Override public class_2960 getPluginUid() { return new class_2960("beachparty", "jei_plugin"); }

    @Override public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new IngredientsCategory<>(PALM_BAR, "block.beachparty.palm_bar"));
    }

    @Override public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(MiniFridgeGuiHandler.class, null, MINI_FRIDGE, 1, 1, 2, 36);
        registration.addRecipeTransferHandler(PalmBarGuiHandler.class, null, PALM_BAR, 1, 4, 2, 36);
    }
}
