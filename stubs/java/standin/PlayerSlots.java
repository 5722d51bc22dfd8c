/* Stand-in helper shared by the host mods' menus: the player's main slots, then the hotbar, after the block's own slots. */
package standin;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;

public abstract class PlayerSlots extends class_1703 {
    protected PlayerSlots(int syncId) { super(null, syncId); }

    protected void addPlayerSlots(class_1661 playerInventory) {
        for (int slot = 9; slot < 36; slot++) method_7621(new class_1735(playerInventory, slot, 0, 0));
        for (int slot = 0; slot < 9; slot++) method_7621(new class_1735(playerInventory, slot, 0, 0));
    }
}
