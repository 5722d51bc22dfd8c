/* Stand-in for Farm & Charm's crafting bowl: stirring 50 times turns its inputs (slots 0-3) into the result (slot 4). */
package net.satisfy.farm_and_charm.core.block.entity;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.satisfy.farm_and_charm.core.recipe.CraftingBowlRecipe;
import standin.SimpleInventory;

public class CraftingBowlBlockEntity extends class_2586 implements SimpleInventory {
    private final class_2371<class_1799> items = class_2371.method_10213(5, class_1799.field_8037);

    public CraftingBowlBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    @Override public class_2371<class_1799> getItems() { return items; }

    /** While stirring: counts the stirs, and on the 50th uses up one of each ingredient and makes the result. */
    public void tick(class_1937 level, class_2338 blockPos, class_2680 state, CraftingBowlBlockEntity blockEntity) {
        if (level.method_8608() || (int) state.get("stirring") <= 0) return;
        CraftingBowlRecipe recipe = level.method_8433().<CraftingBowlRecipe>method_8132(CraftingBowlRecipe.TYPE, blockEntity, level).orElse(null);
        int stirred = (int) state.get("stirred");
        if (recipe != null && stirred < 50) {
            stirred++;
            if (stirred == 50) {
                recipe.method_8117().forEach(ingredient -> {
                    for (int slot = 0; slot < blockEntity.getItems().size(); slot++) {
                        class_1799 stack = blockEntity.method_5438(slot);
                        if (ingredient.method_8093(stack)) {
                            class_1799 remainder = getRemainderItem(stack);
                            stack.method_7934(1);
                            if (stack.method_7960()) {
                                blockEntity.method_5447(slot, class_1799.field_8037);
                                if (!remainder.method_7960()) {
                                    level.method_8649(new class_1542(level, blockPos.method_10263() + 0.5, blockPos.method_10264() + 0.5, blockPos.method_10260() + 0.5, remainder));
                                }
                            }
                            break;
                        }
                    }
                });
                blockEntity.method_5447(4, recipe.method_8110(level.method_30349()));
            }
        }
        level.method_8652(blockPos, state.with("stirring", (int) state.get("stirring") - 1).with("stirred", stirred), 3);
    }

    private class_1799 getRemainderItem(class_1799 stack) {
        return stack.method_7909().method_7857() ? new class_1799(stack.method_7909().method_7858()) : class_1799.field_8037;
    }
}
