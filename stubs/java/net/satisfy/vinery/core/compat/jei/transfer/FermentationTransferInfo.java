/* Stand-in for Vinery's barrel recipe transfer: the juice slot and an ingredient slot per entry (at most four); the player's slots 6-41. */
package net.satisfy.vinery.core.compat.jei.transfer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import net.minecraft.class_1735;
import net.minecraft.class_3917;
import net.satisfy.vinery.client.gui.handler.FermentationBarrelGuiHandler;
import net.satisfy.vinery.core.compat.jei.category.FermentationBarrelCategory;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;

public class FermentationTransferInfo implements IRecipeTransferInfo<FermentationBarrelGuiHandler, FermentationBarrelRecipe> {
    @Override public Class<? extends FermentationBarrelGuiHandler> getContainerClass() { return FermentationBarrelGuiHandler.class; }

    @Override public Optional<class_3917<FermentationBarrelGuiHandler>> getMenuType() { return Optional.empty(); }

    @Override public RecipeType<FermentationBarrelRecipe> getRecipeType() { return FermentationBarrelCategory.FERMENTATION_BARREL; }

    @Override public boolean canHandle(FermentationBarrelGuiHandler container, FermentationBarrelRecipe recipe) { return true; }

    @Override public List<class_1735> getRecipeSlots(FermentationBarrelGuiHandler container, FermentationBarrelRecipe recipe) {
        List<class_1735> slots = new ArrayList<>();
        slots.add(container.method_7611(0));
        for (int i = 1; i <= Math.min(recipe.method_8117().size(), 4); i++) slots.add(container.method_7611(i));
        return slots;
    }

    @Override public List<class_1735> getInventorySlots(FermentationBarrelGuiHandler container, FermentationBarrelRecipe recipe) {
        return container.field_7761.subList(6, 42);
    }
}
