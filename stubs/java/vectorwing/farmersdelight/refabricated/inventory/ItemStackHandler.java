/* Stand-in for Farmer's Delight Refabricated's ItemStackHandler: slots of live stacks. */
package vectorwing.farmersdelight.refabricated.inventory;

import net.minecraft.class_1799;
import net.minecraft.class_2371;

public class ItemStackHandler implements ItemHandler {
    protected final class_2371<class_1799> stacks;

    public ItemStackHandler(int size) { stacks = class_2371.method_10213(size, class_1799.field_8037); }

    @Override public int getSlots() { return stacks.size(); }

    @Override public class_1799 getStackInSlot(int slot) { return stacks.get(slot); }

    @Override public void setStackInSlot(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override public int getSlotLimit(int slot) { return 99; }

    protected void onContentsChanged(int slot) {}
}
