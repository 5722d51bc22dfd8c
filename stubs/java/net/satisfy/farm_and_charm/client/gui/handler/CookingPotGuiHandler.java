/* Stand-in for Farm & Charm's CookingPotGuiHandler: menu 0 is the container slot (6), 1-6 the inputs (0-5), 7 the output, then the player's 36 slots (8-43). */
package net.satisfy.farm_and_charm.client.gui.handler;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import standin.StationMenu;

public class CookingPotGuiHandler extends StationMenu {
    public CookingPotGuiHandler(int syncId, class_1661 playerInventory, class_1263 station) { super(syncId, playerInventory, station); }
}
