/* Stand-in for Beachparty's palm bar: shakes a recipe's ingredients (slots 1-4) into a drink (slot 0). */
package net.satisfy.beachparty.core.block.entity;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_5455;
import net.satisfy.beachparty.core.recipe.PalmBarRecipe;
import standin.SimpleInventory;

public class PalmBarBlockEntity extends class_2586 implements SimpleInventory {
    private final class_2371<class_1799> inventory = class_2371.method_10213(5, class_1799.field_8037);
    private int shakingTime;

    public PalmBarBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    @Override public class_2371<class_1799> getItems() { return inventory; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, PalmBarBlockEntity blockEntity) {
        if (world.method_8608()) return;
        PalmBarRecipe recipe = world.method_8433().<PalmBarRecipe>method_8132(PalmBarRecipe.TYPE, blockEntity, world).orElse(null);
        if (!blockEntity.canCraft(recipe, world.method_30349())) blockEntity.shakingTime = 0;
        else if (++blockEntity.shakingTime >= 50) {
            blockEntity.shakingTime = 0;
            blockEntity.craft(recipe, world.method_30349());
            blockEntity.method_5431();
        }
    }

    private boolean canCraft(PalmBarRecipe recipe, class_5455 access) {
        if (recipe == null || recipe.method_8110(access).method_7960()) return false;
        class_1799 output = method_5438(0);
        return output.method_7960() || class_1799.method_31577(output, recipe.method_8110(access))
                && output.method_7947() + recipe.method_8110(access).method_7947() <= output.method_7914();
    }

    private void craft(PalmBarRecipe recipe, class_5455 access) {
        if (!canCraft(recipe, access)) return;
        class_1799 result = recipe.method_8110(access);
        if (method_5438(0).method_7960()) method_5447(0, result);
        else method_5438(0).method_7933(result.method_7947());
        consumeIngredients(recipe);
    }

    private void consumeIngredients(PalmBarRecipe recipe) {
        for (class_1856 ingredient : recipe.method_8117()) {
            for (int slot = 1; slot <= 4; slot++) {
                class_1799 stack = method_5438(slot);
                if (ingredient.method_8093(stack)) {
                    class_1799 remainder = getRemainderItem(stack);
                    stack.method_7934(1);
                    if (stack.method_7960()) method_5447(slot, remainder);
                    break;
                }
            }
        }
    }

    private class_1799 getRemainderItem(class_1799 stack) {
        return stack.method_7909().method_7857() ? new class_1799(stack.method_7909().method_7858()) : class_1799.field_8037;
    }
}
