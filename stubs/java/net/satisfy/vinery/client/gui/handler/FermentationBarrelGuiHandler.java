/* Stand-in for Vinery's fermentation barrel menu: the barrel's slots 0-5, then the player's 36 slots (6-41). */
package net.satisfy.vinery.client.gui.handler;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import standin.PlayerSlots;

public class FermentationBarrelGuiHandler extends PlayerSlots {
    public FermentationBarrelGuiHandler(int syncId, class_1661 playerInventory, class_1263 block) { super(syncId, playerInventory, block, 6); }
}
