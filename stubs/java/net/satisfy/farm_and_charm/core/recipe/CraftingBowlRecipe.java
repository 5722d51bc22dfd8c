/* Stand-in for Farm & Charm's CraftingBowlRecipe. */
package net.satisfy.farm_and_charm.core.recipe;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import standin.SimpleRecipe;

public class CraftingBowlRecipe extends SimpleRecipe {
    public static final class_3956<CraftingBowlRecipe> TYPE = class_3956.method_17726("farm_and_charm:crafting_bowl");

    public CraftingBowlRecipe(class_2960 id, class_1799 output, class_1856... ingredients) { super(id, output, ingredients); }

    @Override protected int slotCount() { return 4; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
