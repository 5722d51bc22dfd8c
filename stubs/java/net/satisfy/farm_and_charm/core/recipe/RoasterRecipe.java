/* Stand-in for Farm & Charm's RoasterRecipe: up to six ingredients, the container it needs, and the result. */
package net.satisfy.farm_and_charm.core.recipe;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import standin.CookingStation;
import standin.SimpleRecipe;

public class RoasterRecipe extends SimpleRecipe {
    public static final class_3956<RoasterRecipe> TYPE = class_3956.method_17726("farm_and_charm:roasting");
    private final class_1799 container;

    public RoasterRecipe(class_2960 id, class_1799 output, class_1799 container, class_1856... ingredients) {
        super(id, output, ingredients);
        this.container = container;
    }

    public class_1799 getContainer() { return container; }

    /** The roasters' check: the recipe's container in place, and room for the result. */
    public static boolean canCraft(CookingStation station, class_1860<?> recipe, class_5455 access) {
        return recipe instanceof RoasterRecipe roaster && !recipe.method_8110(access).method_7960()
                && !roaster.container.method_7960() && station.holdsContainer(roaster.container) && station.takesOutput(recipe.method_8110(access));
    }

    @Override protected int slotCount() { return 6; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
