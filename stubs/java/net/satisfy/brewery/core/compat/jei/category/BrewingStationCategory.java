/* Stand-in for Brewery's JEI brewing category. */
package net.satisfy.brewery.core.compat.jei.category;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.satisfy.brewery.core.recipe.BrewingRecipe;
import net.satisfy.brewery.core.registry.ObjectRegistry;

public class BrewingStationCategory implements IRecipeCategory<BrewingRecipe> {
    public static final RecipeType<BrewingRecipe> BREWING = RecipeType.create("brewery", "brewing", BrewingRecipe.class);
    private final IDrawable icon;

    public BrewingStationCategory(IGuiHelper helper) { icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new class_1799(ObjectRegistry.WOODEN_BREWINGSTATION.get())); }

    @Override public RecipeType<BrewingRecipe> getRecipeType() { return BREWING; }

    @Override public class_2561 getTitle() { return class_2561.method_43471("rei.brewery.brewing_category"); }

    @Override public IDrawable getIcon() { return icon; }

    @Override public void setRecipe(IRecipeLayoutBuilder builder, BrewingRecipe recipe, IFocusGroup focuses) {
        recipe.method_8117().forEach(ingredient -> builder.addInput(java.util.List.of(ingredient.method_8105())));
    }
}
