/* Stand-in for Vinery's JEI plugin: the barrel's and the apple press's categories, the barrel's recipe layout and its transfer handler. */
package net.satisfy.vinery.core.compat.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.satisfy.vinery.core.compat.jei.category.ApplePressFermentingCategory;
import net.satisfy.vinery.core.compat.jei.category.ApplePressMashingCategory;
import net.satisfy.vinery.core.compat.jei.category.FermentationBarrelCategory;
import net.satisfy.vinery.core.compat.jei.transfer.FermentationTransferInfo;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;

public class VineryJEIPlugin implements IModPlugin {
    @Override public class_2960 getPluginUid() { return new class_2960("vinery", "jei_plugin"); }

    @Override public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new FermentationBarrelCategory(), new ApplePressMashingCategory(), new ApplePressFermentingCategory());
    }

    @Override public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(new FermentationTransferInfo());
    }

    /** The barrel's inputs: up to three ingredients, then the wine bottle. */
    public static void buildSlotsFromRecipe(IRecipeLayoutBuilder builder, FermentationBarrelRecipe recipe) {
        for (int i = 0; i < Math.min(3, recipe.method_8117().size()); i++) builder.addInput(List.of(recipe.method_8117().get(i).method_8105()));
        addItemStackInputSlot(builder, new class_1799(class_7923.field_41178.method_10223(new class_2960("vinery", "wine_bottle"))));
    }

    private static void addItemStackInputSlot(IRecipeLayoutBuilder builder, class_1799 stack) { builder.addInput(List.of(stack)); }
}
