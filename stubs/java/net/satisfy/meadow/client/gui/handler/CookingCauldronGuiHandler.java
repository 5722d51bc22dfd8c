/* Stand-in for the cooking cauldron menu: its 8 slots, then the player's 36. */
package net.satisfy.meadow.client.gui.handler;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import standin.PlayerSlots;

public class CookingCauldronGuiHandler extends PlayerSlots {
    public CookingCauldronGuiHandler(int syncId, class_1661 playerInventory, class_1263 block) { super(syncId, playerInventory, block, 8); }
}
