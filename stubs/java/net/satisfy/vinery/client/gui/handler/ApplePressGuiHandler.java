/* Stand-in for Vinery's apple press menu: the press's slots 0-3 (mash output at 1), then the player's 36 slots (4-39). */
package net.satisfy.vinery.client.gui.handler;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import standin.PlayerSlots;

public class ApplePressGuiHandler extends PlayerSlots {
    public ApplePressGuiHandler(int syncId, class_1661 playerInventory, class_1263 press) {
        super(syncId, playerInventory, press, 4);
    }

    /** Shift-click: out of the press into the player's slots, or the player's apples into the press. */
    @Override public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 stack = method_7611(slot).method_7677();
        if (slot < 4) method_7616(stack, 4, 40, true);
        else method_7616(stack, 0, 1, false);
        return class_1799.field_8037;
    }
}
