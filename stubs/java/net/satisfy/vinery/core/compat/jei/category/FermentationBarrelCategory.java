/* Stand-in for Vinery's JEI category FermentationBarrelCategory: its recipe type, and the layout VineryJEIPlugin builds. */
package net.satisfy.vinery.core.compat.jei.category;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import net.satisfy.vinery.core.compat.jei.VineryJEIPlugin;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;
import standin.IngredientsCategory;

public class FermentationBarrelCategory extends IngredientsCategory<FermentationBarrelRecipe> {
    public static final RecipeType<FermentationBarrelRecipe> FERMENTATION_BARREL = RecipeType.create("vinery", "wine_fermentation", FermentationBarrelRecipe.class);

    public FermentationBarrelCategory() { super(FERMENTATION_BARREL, "block.vinery.fermentation_barrel"); }

    @Override public void setRecipe(IRecipeLayoutBuilder builder, FermentationBarrelRecipe recipe, IFocusGroup focuses) {
        VineryJEIPlugin.buildSlotsFromRecipe(builder, recipe);
    }
}
