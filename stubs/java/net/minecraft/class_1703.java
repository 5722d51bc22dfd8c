/* Stand-in for Minecraft 1.20.1 ScreenHandler (intermediary class_1703): slots, the cursor stack, and clicks (pick up, place, shift-click). */
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        field_7763 = syncId;
    }

    /** addSlot */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** getSlot */
    public class_1735 method_7611(int index) { return field_7761.get(index); }

    /** getCursorStack */
    public class_1799 method_34255() { return cursorStack; }

    /** quickMove */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** onSlotClick */
    public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) {
        // Minecraft also handles the other action types and index -999, which drops the cursor
        // stack; here those do nothing.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        if (action == class_1713.field_7794) {
            // Minecraft repeats quickMove while it returns a non-empty stack matching the slot;
            // this stub calls it once.
            method_7601(player, slotIndex);
        } else if (action == class_1713.field_7790) {
            class_1799 inSlot = slot.method_7677();
            if (cursorStack.method_7960()) {
                if (!inSlot.method_7960()) cursorStack = slot.method_7671(button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2);
            } else if (slot.method_7680(cursorStack)) {
                if (inSlot.method_7960()) {
                    slot.method_7673(cursorStack.method_7971(button == 0 ? cursorStack.method_7947() : 1));
                } else if (class_1799.method_31577(inSlot, cursorStack)) {
                    int moved = Math.min(button == 0 ? cursorStack.method_7947() : 1, inSlot.method_7914() - inSlot.method_7947());
                    inSlot.method_7933(moved);
                    cursorStack.method_7934(moved);
                    slot.method_7673(inSlot);
                }
            }
        }
    }

    /** insertItem: merges into matching stacks of [start, end), then fills empty slots. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < end - start && !stack.method_7960(); i++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - i : start + i);
                class_1799 target = slot.method_7677();
                if (pass == 0 && !target.method_7960() && class_1799.method_31577(target, stack)) {
                    int room = Math.min(target.method_7914() - target.method_7947(), stack.method_7947());
                    if (room > 0) {
                        target.method_7933(room);
                        stack.method_7934(room);
                        slot.method_7673(target);
                        moved = true;
                    }
                } else if (pass == 1 && target.method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), stack.method_7914())));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
