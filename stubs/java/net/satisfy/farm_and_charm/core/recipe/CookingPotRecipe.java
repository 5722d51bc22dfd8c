/* Stand-in for Farm & Charm's CookingPotRecipe: up to six ingredients, maybe a serving container, and the meal. */
package net.satisfy.farm_and_charm.core.recipe;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import standin.CookingStation;
import standin.SimpleRecipe;

public class CookingPotRecipe extends SimpleRecipe {
    public static final class_3956<CookingPotRecipe> TYPE = class_3956.method_17726("farm_and_charm:cooking");
    private final class_1799 container;

    public CookingPotRecipe(class_2960 id, class_1799 output, class_1799 container, class_1856... ingredients) {
        super(id, output, ingredients);
        this.container = container;
    }

    public boolean isContainerRequired() { return !container.method_7960(); }

    public class_1799 getContainerItem() { return container; }

    /** The pots' check: the container in place, and room for the meal. */
    public static boolean canCraft(CookingStation pot, class_1860<?> recipe, class_5455 access) {
        return recipe instanceof CookingPotRecipe cooking && !recipe.method_8110(access).method_7960()
                && pot.holdsContainer(cooking.container) && pot.takesOutput(recipe.method_8110(access));
    }

    @Override protected int slotCount() { return 6; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
