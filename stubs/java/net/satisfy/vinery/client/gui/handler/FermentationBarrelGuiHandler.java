/* Stand-in for Vinery's fermentation barrel menu: the barrel's slots 0-5, then the player's 36 slots (6-41). */
package net.satisfy.vinery.client.gui.handler;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import standin.PlayerSlots;

public class FermentationBarrelGuiHandler extends PlayerSlots {
    public FermentationBarrelGuiHandler(int syncId, class_1661 playerInventory, class_1263 barrel) {
        super(syncId);
        for (int slot = 0; slot < 6; slot++) method_7621(new class_1735(barrel, slot, 0, 0));
        addPlayerSlots(playerInventory);
    }

    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
