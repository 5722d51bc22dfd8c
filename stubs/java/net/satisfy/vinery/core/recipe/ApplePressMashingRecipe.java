/* Stand-in for Vinery's ApplePressMashingRecipe. */
package net.satisfy.vinery.core.recipe;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import standin.SimpleRecipe;

public class ApplePressMashingRecipe extends SimpleRecipe {
    public static final class_3956<ApplePressMashingRecipe> TYPE = class_3956.method_17726("vinery:apple_mashing");

    public ApplePressMashingRecipe(class_2960 id, class_1799 output, class_1856... ingredients) { super(id, output, ingredients); }

    @Override protected int slotCount() { return 1; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
