/* Stand-in for Meadow's cooking cauldron recipe: up to six ingredients and the dish. */
package net.satisfy.meadow.core.recipes;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.satisfy.meadow.core.util.GeneralUtil;
import standin.SimpleRecipe;

public class CookingCauldronRecipe extends SimpleRecipe {
    public static final class_3956<CookingCauldronRecipe> TYPE = class_3956.method_17726("meadow:cooking");

    public CookingCauldronRecipe(class_2960 id, class_1799 output, class_1856... ingredients) { super(id, output, ingredients); }

    @Override public boolean method_8115(class_1263 inventory, class_1937 world) { return GeneralUtil.matchesRecipe(inventory, method_8117(), 0, 6); }

    @Override protected int slotCount() { return 6; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
