/* Stand-in helper shared by the host mods' menus: the block's own slots, then the player's main slots and the hotbar. */
package standin;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public abstract class PlayerSlots extends class_1703 {
    protected PlayerSlots(int syncId) { super(null, syncId); }

    /** The block's first slots in order, then the player's. */
    protected PlayerSlots(int syncId, class_1661 playerInventory, class_1263 block, int blockSlots) {
        this(syncId);
        for (int slot = 0; slot < blockSlots; slot++) method_7621(new class_1735(block, slot, 0, 0));
        addPlayerSlots(playerInventory);
    }

    protected void addPlayerSlots(class_1661 playerInventory) {
        for (int slot = 9; slot < 36; slot++) method_7621(new class_1735(playerInventory, slot, 0, 0));
        for (int slot = 0; slot < 9; slot++) method_7621(new class_1735(playerInventory, slot, 0, 0));
    }

    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
