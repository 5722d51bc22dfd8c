/* Stand-in for Meadow's CookingCauldronRecipe. */
package net.satisfy.meadow.core.recipes;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import standin.SimpleRecipe;

public class CookingCauldronRecipe extends SimpleRecipe {
    public static final class_3956<CookingCauldronRecipe> TYPE = class_3956.method_17726("meadow:cooking");

    public CookingCauldronRecipe(class_2960 id, class_1799 output, class_1856... ingredients) { super(id, output, ingredients); }

    @Override protected int slotCount() { return 6; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
