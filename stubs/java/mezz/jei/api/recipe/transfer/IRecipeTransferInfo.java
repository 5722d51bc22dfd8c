/* Stand-in for JEI's IRecipeTransferInfo: which menu slots a recipe transfer fills and takes from. */
package mezz.jei.api.recipe.transfer;

import java.util.List;
import java.util.Optional;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_3917;

public interface IRecipeTransferInfo<C extends class_1703, R> {
    Class<? extends C> getContainerClass();

    Optional<class_3917<C>> getMenuType();

    RecipeType<R> getRecipeType();

    boolean canHandle(C container, R recipe);

    List<class_1735> getRecipeSlots(C container, R recipe);

    List<class_1735> getInventorySlots(C container, R recipe);

    default IRecipeTransferError getHandlingError(C container, R recipe) { return null; }

    default boolean requireCompleteSets(C container, R recipe) { return true; }
}
