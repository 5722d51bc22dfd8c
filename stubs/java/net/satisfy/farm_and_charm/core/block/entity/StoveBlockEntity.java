/* Stand-in for Farm & Charm's stove: bakes a recipe's ingredients (slots 1-3) into slot 0; slot 4 is fuel. */
package net.satisfy.farm_and_charm.core.block.entity;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_5455;
import net.satisfy.farm_and_charm.core.recipe.StoveRecipe;
import standin.SimpleInventory;

public class StoveBlockEntity extends class_2586 implements SimpleInventory {
    private static final int[] INGREDIENT_SLOTS = {1, 2, 3};
    private final class_2371<class_1799> items = class_2371.method_10213(5, class_1799.field_8037);
    private int cookingTime;

    public StoveBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    @Override public class_2371<class_1799> getItems() { return items; }

    public void tick(class_1937 world, class_2338 pos, class_2680 state, StoveBlockEntity blockEntity) {
        if (world.method_8608()) return;
        StoveRecipe recipe = world.method_8433().<StoveRecipe>method_8132(StoveRecipe.TYPE, this, world).orElse(null);
        if (!canCraft(recipe, world.method_30349())) cookingTime = 0;
        else if (++cookingTime >= 200) {
            cookingTime = 0;
            craft(recipe, world.method_30349());
        }
    }

    protected boolean canCraft(StoveRecipe recipe, class_5455 access) {
        if (recipe == null || recipe.method_8110(access).method_7960()) return false;
        class_1799 output = method_5438(0);
        return output.method_7960() || class_1799.method_31577(output, recipe.method_8110(access)) && output.method_7947() < output.method_7914();
    }

    protected void craft(StoveRecipe recipe, class_5455 access) {
        if (recipe == null || !canCraft(recipe, access)) return;
        class_1799 output = recipe.method_8110(access);
        if (method_5438(0).method_7960()) method_5447(0, output.method_7972());
        else method_5438(0).method_7933(output.method_7947());
        for (class_1856 ingredient : recipe.method_8117()) {
            for (int slot : INGREDIENT_SLOTS) {
                class_1799 stack = method_5438(slot);
                if (stack.method_7960() || !ingredient.method_8093(stack)) continue;
                class_1799 remainder = getRemainderItem(stack);
                stack.method_7934(1);
                keepRemainder(slot, remainder, INGREDIENT_SLOTS);
                break;
            }
        }
    }

    private class_1799 getRemainderItem(class_1799 stack) {
        return stack.method_7909().method_7857() ? new class_1799(stack.method_7909().method_7858()) : class_1799.field_8037;
    }
}
