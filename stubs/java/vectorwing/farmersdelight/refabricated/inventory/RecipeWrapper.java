/* Stand-in for Farmer's Delight Refabricated's RecipeWrapper: an item handler seen as an inventory. */
package vectorwing.farmersdelight.refabricated.inventory;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class RecipeWrapper implements class_1263 {
    protected final ItemHandler inv;

    public RecipeWrapper(ItemHandler inv) { this.inv = inv; }

    @Override public int method_5439() { return inv.getSlots(); }

    @Override public boolean method_5442() {
        for (int slot = 0; slot < inv.getSlots(); slot++) if (!inv.getStackInSlot(slot).method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) { return inv.getStackInSlot(slot); }

    @Override public class_1799 method_5434(int slot, int amount) { return inv.getStackInSlot(slot).method_7971(amount); }

    @Override public class_1799 method_5441(int slot) {
        class_1799 stack = inv.getStackInSlot(slot);
        inv.setStackInSlot(slot, class_1799.field_8037);
        return stack;
    }

    @Override public void method_5447(int slot, class_1799 stack) { inv.setStackInSlot(slot, stack); }

    @Override public void method_5431() {}

    @Override public boolean method_5443(class_1657 player) { return true; }

    @Override public void method_5448() {
        for (int slot = 0; slot < inv.getSlots(); slot++) inv.setStackInSlot(slot, class_1799.field_8037);
    }
}
