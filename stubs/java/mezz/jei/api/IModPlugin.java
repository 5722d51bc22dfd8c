/* Stand-in for JEI's plugin interface (JEI 15.20 API). */
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.class_2960;

public interface IModPlugin {
    class_2960 getPluginUid();

    default void registerCategories(IRecipeCategoryRegistration registration) {}

    default void registerRecipes(IRecipeRegistration registration) {}

    default void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {}

    default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {}
}
