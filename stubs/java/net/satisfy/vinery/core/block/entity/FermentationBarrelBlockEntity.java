/* Stand-in for Vinery's fermentation barrel: ferments the ingredients (slots 1-3), with a wine bottle (slot 4) when asked, into slot 5. */
package net.satisfy.vinery.core.block.entity;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_5455;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;
import standin.SimpleInventory;

public class FermentationBarrelBlockEntity extends class_2586 implements SimpleInventory {
    private final class_2371<class_1799> inventory = class_2371.method_10213(6, class_1799.field_8037);
    private int fermentationTime;

    public FermentationBarrelBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    @Override public class_2371<class_1799> getItems() { return inventory; }

    public void tick(class_1937 world, class_2338 pos, class_2680 state, FermentationBarrelBlockEntity blockEntity) {
        if (world.method_8608()) return;
        FermentationBarrelRecipe recipe = world.method_8433().<FermentationBarrelRecipe>method_8132(FermentationBarrelRecipe.TYPE, this, world).orElse(null);
        if (!canCraft(recipe, world.method_30349())) fermentationTime = 0;
        else if (++fermentationTime >= 200) {
            fermentationTime = 0;
            craft(recipe, world.method_30349());
        }
    }

    private boolean canCraft(FermentationBarrelRecipe recipe, class_5455 access) {
        if (recipe == null || recipe.isWineBottleRequired() && method_5438(4).method_7960()) return false;
        class_1799 output = method_5438(5);
        return output.method_7960() || class_1799.method_31577(output, recipe.method_8110(access)) && output.method_7947() < output.method_7914();
    }

    private void craft(FermentationBarrelRecipe recipe, class_5455 access) {
        if (!canCraft(recipe, access)) return;
        class_1799 result = recipe.method_8110(access);
        if (method_5438(5).method_7960()) method_5447(5, result);
        else method_5438(5).method_7933(result.method_7947());
        if (recipe.isWineBottleRequired()) method_5438(4).method_7934(1);
        for (class_1856 ingredient : recipe.method_8117()) {
            for (int slot = 1; slot < 4; slot++) {
                class_1799 stack = method_5438(slot);
                if (ingredient.method_8093(stack)) {
                    stack.method_7934(1);
                    method_5447(slot, stack.method_7960() ? class_1799.field_8037 : stack);
                    break;
                }
            }
        }
    }
}
