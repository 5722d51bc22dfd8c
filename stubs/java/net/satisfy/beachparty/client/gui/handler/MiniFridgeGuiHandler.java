/* Stand-in for the mini fridge menu: its 2 slots, then the player's 36. */
package net.satisfy.beachparty.client.gui.handler;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import standin.PlayerSlots;

public class MiniFridgeGuiHandler extends PlayerSlots {
    public MiniFridgeGuiHandler(int syncId, class_1661 playerInventory, class_1263 block) { super(syncId, playerInventory, block, 2); }
}
