/* Stand-in for Candlelight's cooking pan: Farm & Charm's roaster recipes, one unit of each ingredient from slots 0-5, into slot 7. */
package net.satisfy.candlelight.core.block.entity;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5455;
import net.satisfy.farm_and_charm.core.recipe.RoasterRecipe;
import standin.CookingStation;

public class CookingPanBlockEntity extends CookingStation {
    public CookingPanBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    public void tick(class_1937 world, class_2338 pos, class_2680 state, CookingPanBlockEntity blockEntity) {
        if (world.method_8608()) return;
        class_1860<?> recipe = world.method_8433().<class_1860<?>>method_8132(RoasterRecipe.TYPE, this, world).orElse(null);
        if (cooked(canCraft(recipe, world.method_30349()), 300)) craft(recipe, world.method_30349());
    }

    private boolean canCraft(class_1860<?> recipe, class_5455 access) { return RoasterRecipe.canCraft(this, recipe, access); }

    private void craft(class_1860<?> recipe, class_5455 access) {
        if (!canCraft(recipe, access)) return;
        placeOutput(recipe.method_8110(access));
        recipe.method_8117().forEach(ingredient -> {
            for (int slot = 0; slot < 6; slot++) {
                class_1799 stack = method_5438(slot);
                if (ingredient.method_8093(stack)) {
                    class_1799 remainder = stack.method_7909().method_7857() ? new class_1799(stack.method_7909().method_7858()) : class_1799.field_8037;
                    stack.method_7934(1);
                    if (!remainder.method_7960()) method_5447(slot, remainder);
                    break;
                }
            }
        });
        if (!method_5438(CONTAINER_SLOT).method_7960()) useContainer();
    }
}
