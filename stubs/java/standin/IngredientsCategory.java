/* Stand-in helper shared by the host mods' JEI categories: a recipe type, a title, and the recipe's ingredients laid out in order. */
package standin;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.class_1860;
import net.minecraft.class_2561;

public class IngredientsCategory<R extends class_1860<?>> implements IRecipeCategory<R> {
    private final RecipeType<R> type;
    private final String title;

    public IngredientsCategory(RecipeType<R> type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override public RecipeType<R> getRecipeType() { return type; }

    @Override public class_2561 getTitle() { return class_2561.method_43471(title); }

    @Override public IDrawable getIcon() { return null; }

    @Override public void setRecipe(IRecipeLayoutBuilder builder, R recipe, IFocusGroup focuses) {
        recipe.method_8117().forEach(ingredient -> builder.addInput(List.of(ingredient.method_8105())));
    }
}
