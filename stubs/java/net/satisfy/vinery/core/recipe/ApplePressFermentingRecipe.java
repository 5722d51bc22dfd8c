/* Stand-in for Vinery's ApplePressFermentingRecipe: the mash (slot 1), maybe a wine bottle, and the drink. */
package net.satisfy.vinery.core.recipe;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import standin.SimpleRecipe;

public class ApplePressFermentingRecipe extends SimpleRecipe {
    public static final class_3956<ApplePressFermentingRecipe> TYPE = class_3956.method_17726("vinery:apple_fermenting");
    private final boolean requiresBottle;

    public ApplePressFermentingRecipe(class_2960 id, boolean requiresBottle, class_1799 output, class_1856 mash) {
        super(id, output, mash);
        this.requiresBottle = requiresBottle;
    }

    public boolean requiresBottle() { return requiresBottle; }

    @Override protected int firstSlot() { return 1; }

    @Override protected int slotCount() { return 1; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
