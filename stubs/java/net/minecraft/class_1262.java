/* Stand-in for Minecraft 1.20.1 Inventories (intermediary class_1262): slot helpers over item lists. */
package net.minecraft;

import java.util.List;

public class class_1262 {
    /** splitStack */
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
                ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }

    /** removeStack */
    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    /** writeNbt: the non-empty slots under "Items". */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks) {
        class_2499 list = new class_2499();
        for (int slot = 0; slot < stacks.size(); slot++) {
            class_1799 stack = stacks.get(slot);
            if (stack.method_7960()) continue;
            class_2487 entry = new class_2487();
            entry.method_10569("Slot", slot);
            entry.method_10582("id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
            entry.method_10569("Count", stack.method_7947());
            if (stack.method_7969() != null) entry.method_10566("tag", stack.method_7969().method_10553());
            list.add(entry);
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    /** readNbt */
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks) {
        if (!(nbt.method_10580("Items") instanceof class_2499 list)) return;
        for (class_2520 element : list) {
            class_2487 entry = (class_2487) element;
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(entry.method_10558("id"))), entry.method_10550("Count"));
            if (entry.method_10545("tag")) stack.method_7980(entry.method_10562("tag").method_10553());
            // Every Slot value goes straight to set here, while Minecraft reads the slot as an
            // unsigned byte and skips any entry whose slot lies outside the list.
            stacks.set(entry.method_10550("Slot"), stack);
        }
    }
}
