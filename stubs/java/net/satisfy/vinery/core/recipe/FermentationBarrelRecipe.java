/* Stand-in for Vinery's FermentationBarrelRecipe: up to three ingredients, maybe a wine bottle, and the wine. */
package net.satisfy.vinery.core.recipe;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import standin.SimpleRecipe;

public class FermentationBarrelRecipe extends SimpleRecipe {
    public static final class_3956<FermentationBarrelRecipe> TYPE = class_3956.method_17726("vinery:wine_fermentation");
    private final boolean wineBottleRequired;

    public FermentationBarrelRecipe(class_2960 id, boolean wineBottleRequired, class_1799 output, class_1856... ingredients) {
        super(id, output, ingredients);
        this.wineBottleRequired = wineBottleRequired;
    }

    public boolean isWineBottleRequired() { return wineBottleRequired; }

    @Override protected int firstSlot() { return 1; }

    @Override protected int slotCount() { return 3; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
