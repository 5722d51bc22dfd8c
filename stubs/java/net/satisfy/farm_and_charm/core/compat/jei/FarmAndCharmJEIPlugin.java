/* Stand-in for Farm & Charm's JEI plugin: its pot and roaster categories. */
package net.satisfy.farm_and_charm.core.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import net.minecraft.class_2960;
import net.satisfy.farm_and_charm.core.compat.jei.category.CookingPotCategory;
import net.satisfy.farm_and_charm.core.compat.jei.category.RoasterCategory;

public class FarmAndCharmJEIPlugin implements IModPlugin {
    @Override public class_2960 getPluginUid() { return new class_2960("farm_and_charm", "jei_plugin"); }

    @Override public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new CookingPotCategory(), new RoasterCategory());
    }
}
