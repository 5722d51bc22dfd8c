/* Stand-in for Vinery's JEI category ApplePressFermentingCategory: its recipe type and layout (the mash, then the wine bottle where the recipe needs one). */
package net.satisfy.vinery.core.compat.jei.category;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.satisfy.vinery.core.recipe.ApplePressFermentingRecipe;
import standin.IngredientsCategory;

public class ApplePressFermentingCategory extends IngredientsCategory<ApplePressFermentingRecipe> {
    public static final RecipeType<ApplePressFermentingRecipe> APPLE_PRESS_TYPE = RecipeType.create("vinery", "apple_press_fermenting", ApplePressFermentingRecipe.class);

    public ApplePressFermentingCategory() { super(APPLE_PRESS_TYPE, "block.vinery.apple_press"); }

    @Override public void setRecipe(IRecipeLayoutBuilder builder, ApplePressFermentingRecipe recipe, IFocusGroup focuses) {
        super.setRecipe(builder, recipe, focuses);
        if (recipe.requiresBottle()) builder.addInput(List.of(new class_1799(class_7923.field_41178.method_10223(new class_2960("vinery", "wine_bottle")))));
    }
}
