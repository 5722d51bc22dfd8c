/* Stand-in helper shared by the host mods' block entities: an inventory over an item list (the Let's Do mods' ImplementedInventory). */
package standin;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2371;
import net.minecraft.class_2586;

public interface SimpleInventory extends class_1263 {
    class_2371<class_1799> getItems();

    @Override default int method_5439() { return getItems().size(); }

    @Override default boolean method_5442() { return getItems().stream().allMatch(class_1799::method_7960); }

    @Override default class_1799 method_5438(int slot) { return getItems().get(slot); }

    @Override default class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(getItems(), slot, amount);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override default class_1799 method_5441(int slot) { return class_1262.method_5428(getItems(), slot); }

    @Override default void method_5447(int slot, class_1799 stack) {
        getItems().set(slot, stack);
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override default void method_5448() { getItems().clear(); }

    @Override default boolean method_5443(class_1657 player) { return true; }

    /** A remainder goes back into its emptied slot, else into an empty or matching input slot, else onto the ground. */
    default void keepRemainder(int slot, class_1799 remainder, int... inputs) {
        if (remainder.method_7960()) return;
        if (method_5438(slot).method_7960()) {
            method_5447(slot, remainder);
            return;
        }
        for (int other : inputs) {
            class_1799 stack = method_5438(other);
            if (stack.method_7960()) {
                method_5447(other, remainder);
                return;
            }
            if (class_1799.method_31577(stack, remainder) && stack.method_7947() < stack.method_7914()) {
                stack.method_7933(1);
                return;
            }
        }
        class_2586 blockEntity = (class_2586) this;
        class_2248.method_9577(blockEntity.method_10997(), blockEntity.method_11016(), remainder);
    }
}
