/* Stand-in for Farmer's Delight's cooking pot block entity. */
package vectorwing.farmersdelight.common.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler;

public class CookingPotBlockEntity extends class_2586 {
    private final ItemStackHandler inventory = new ItemStackHandler(9);

    public CookingPotBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    public ItemStackHandler getInventory() { return inventory; }
}
