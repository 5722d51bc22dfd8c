/* Stand-in for Meadow's cooking cauldron: water from slot 7 fills it; a recipe's ingredients (slots 1-6) cook into slot 0. */
package net.satisfy.meadow.core.block.entity;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.satisfy.meadow.core.recipes.CookingCauldronRecipe;
import net.satisfy.meadow.core.registry.TagRegistry;
import standin.SimpleInventory;

public class CookingCauldronBlockEntity extends class_2586 implements SimpleInventory {
    private final class_2371<class_1799> inventory = class_2371.method_10213(8, class_1799.field_8037);
    private int fluidLevel;
    private int cookingTime;
    private boolean fluidInputProcessed;

    public CookingCauldronBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    @Override public class_2371<class_1799> getItems() { return inventory; }

    public int getFluidLevel() { return fluidLevel; }

    public void tick(class_1937 world, class_2338 pos, class_2680 state) {
        if (world.method_8608()) return;
        if (!fluidInputProcessed) {
            processFluidInput();
            fluidInputProcessed = true;
        }
        class_1799 fluid = method_5438(7);
        if (fluid.method_7960() || !fluid.method_31573(TagRegistry.SMALL_WATER_FILL) && !fluid.method_31573(TagRegistry.LARGE_WATER_FILL)) fluidInputProcessed = false;
        CookingCauldronRecipe recipe = world.method_8433().<CookingCauldronRecipe>method_8132(CookingCauldronRecipe.TYPE, this, world).orElse(null);
        if (recipe == null || fluidLevel < 25 || !fits(recipe.method_8110(world.method_30349()))) cookingTime = 0;
        else if (++cookingTime >= 100) {
            cookingTime = 0;
            craft(recipe);
        }
    }

    private boolean fits(class_1799 result) {
        class_1799 output = method_5438(0);
        return output.method_7960() || class_1799.method_31577(output, result) && output.method_7947() + result.method_7947() <= output.method_7914();
    }

    private void craft(CookingCauldronRecipe recipe) {
        class_1799 result = recipe.method_8110(method_10997().method_30349());
        if (method_5438(0).method_7960()) method_5447(0, result);
        else method_5438(0).method_7933(result.method_7947());
        boolean[] used = new boolean[7];
        for (class_1856 ingredient : recipe.method_8117()) {
            for (int slot = 1; slot <= 6; slot++) {
                class_1799 stack = method_5438(slot);
                if (used[slot] || !ingredient.method_8093(stack)) continue;
                used[slot] = true;
                class_1799 remainder = getRemainderItem(stack);
                stack.method_7934(1);
                keepRemainder(slot, remainder, 1, 2, 3, 4, 5, 6);
                break;
            }
        }
        fluidLevel -= 25;
    }

    /** One water container from slot 7 into the cauldron; its remainder goes back into the slot, else is dropped. */
    private void processFluidInput() {
        class_1799 fluidItem = method_5438(7);
        if (fluidItem.method_7960()) return;
        int amount = fluidItem.method_31573(TagRegistry.SMALL_WATER_FILL) ? 25 : fluidItem.method_31573(TagRegistry.LARGE_WATER_FILL) ? 50 : 0;
        if (amount == 0) return;
        class_1799 consumed = fluidItem.method_7971(1);
        method_5447(7, fluidItem);
        class_1799 remainder = getRemainderItem(consumed);
        if (!remainder.method_7960()) {
            if (method_5438(7).method_7960()) method_5447(7, remainder);
            else class_2248.method_9577(method_10997(), method_11016(), remainder);
        }
        fluidLevel = Math.min(100, fluidLevel + amount);
        method_5431();
    }

    private class_1799 getRemainderItem(class_1799 stack) {
        return stack.method_7909().method_7857() ? new class_1799(stack.method_7909().method_7858()) : class_1799.field_8037;
    }
}
