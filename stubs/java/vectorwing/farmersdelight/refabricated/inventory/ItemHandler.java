/* Stand-in for Farmer's Delight Refabricated's item handler interface. */
package vectorwing.farmersdelight.refabricated.inventory;

import net.minecraft.class_1799;

public interface ItemHandler {
    int getSlots();

    class_1799 getStackInSlot(int slot);

    void setStackInSlot(int slot, class_1799 stack);

    int getSlotLimit(int slot);
}
