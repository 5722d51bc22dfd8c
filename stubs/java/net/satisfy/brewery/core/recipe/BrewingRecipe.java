/* Stand-in for Brewery's BrewingRecipe: ingredients, a drink and the station material. */
package net.satisfy.brewery.core.recipe;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.satisfy.brewery.core.block.property.BrewMaterial;
import standin.SimpleRecipe;

public class BrewingRecipe extends SimpleRecipe {
    public static final class_3956<BrewingRecipe> TYPE = class_3956.method_17726("brewery:brewing");
    private final BrewMaterial material;

    public BrewingRecipe(class_2960 id, BrewMaterial material, class_1799 output, class_1856... ingredients) {
        super(id, output, ingredients);
        this.material = material;
    }

    public BrewMaterial getMaterial() { return material; }

    @Override protected int slotCount() { return 3; }

    @Override public class_3956<?> method_17716() { return TYPE; }
}
