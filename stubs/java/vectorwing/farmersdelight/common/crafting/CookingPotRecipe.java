/* Stand-in for Farmer's Delight's CookingPotRecipe: up to six ingredients, a meal and the container it is served into. */
package vectorwing.farmersdelight.common.crafting;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import standin.SimpleRecipe;

public class CookingPotRecipe extends SimpleRecipe {
    public static final class_3956<CookingPotRecipe> TYPE = class_3956.method_17726("farmersdelight:cooking");
    private final class_1799 container;

    public CookingPotRecipe(class_2960 id, class_1799 output, class_1799 container, class_1856... ingredients) {
        super(id, output, ingredients);
        this.container = container;
    }

    public class_1799 getOutputContainer() { return container; }

    public int getCookTime() { return 200; }

    @Override protected int slotCount() { return 6; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
