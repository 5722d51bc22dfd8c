/* Stand-in for Farm & Charm's JEI category RoasterCategory: its recipe type and layout (the container first, where there is one). */
package net.satisfy.farm_and_charm.core.compat.jei.category;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.satisfy.farm_and_charm.core.recipe.RoasterRecipe;

public class RoasterCategory implements IRecipeCategory<RoasterRecipe> {
    public static final RecipeType<RoasterRecipe> ROASTER = RecipeType.create("farm_and_charm", "roaster", RoasterRecipe.class);

    @Override public RecipeType<RoasterRecipe> getRecipeType() { return ROASTER; }

    @Override public class_2561 getTitle() { return class_2561.method_43471("rei.farm_and_charm.roaster"); }

    @Override public IDrawable getIcon() { return null; }

    @Override public void setRecipe(IRecipeLayoutBuilder builder, RoasterRecipe recipe, IFocusGroup focuses) {
        class_1799 container = recipe.getContainer();
        if (container != null) builder.addInput(List.of(container));
        recipe.method_8117().forEach(ingredient -> builder.addInput(List.of(ingredient.method_8105())));
    }
}
