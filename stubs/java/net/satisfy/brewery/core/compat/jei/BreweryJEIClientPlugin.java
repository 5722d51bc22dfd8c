/* Stand-in for Brewery's JEI plugin: one brewing category, its recipes from the client's world, the three stations as catalysts. */
package net.satisfy.brewery.core.compat.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.satisfy.brewery.core.compat.jei.category.BrewingStationCategory;
import net.satisfy.brewery.core.recipe.BrewingRecipe;
import net.satisfy.brewery.core.registry.ObjectRegistry;

public class BreweryJEIClientPlugin implements IModPlugin {
    @Override public class_2960 getPluginUid() { return new class_2960("brewery", "jei_plugin"); }

    @Override public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new BrewingStationCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override public void registerRecipes(IRecipeRegistration registration) {
        List<BrewingRecipe> recipes = class_310.method_1551().field_1687.method_8433().method_30027(BrewingRecipe.TYPE);
        registration.addRecipes(BrewingStationCategory.BREWING, recipes);
    }

    @Override public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(new class_1799(ObjectRegistry.WOODEN_BREWINGSTATION.get()), BrewingStationCategory.BREWING);
        registration.addRecipeCatalyst(new class_1799(ObjectRegistry.COPPER_BREWINGSTATION.get()), BrewingStationCategory.BREWING);
        registration.addRecipeCatalyst(new class_1799(ObjectRegistry.NETHERITE_BREWINGSTATION.get()), BrewingStationCategory.BREWING);
    }
}
