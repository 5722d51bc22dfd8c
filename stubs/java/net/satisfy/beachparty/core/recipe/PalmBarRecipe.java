/* Stand-in for Beachparty's PalmBarRecipe. */
package net.satisfy.beachparty.core.recipe;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import standin.SimpleRecipe;

public class PalmBarRecipe extends SimpleRecipe {
    public static final class_3956<PalmBarRecipe> TYPE = class_3956.method_17726("beachparty:palm_bar_mixing");

    public PalmBarRecipe(class_2960 id, class_1799 output, class_1856... ingredients) { super(id, output, ingredients); }

    @Override protected int firstSlot() { return 1; }

    @Override protected int slotCount() { return 4; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
