/* Stand-in for Farm & Charm's RoasterGuiHandler menu. */
package net.satisfy.farm_and_charm.client.gui.handler;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;

public class RoasterGuiHandler extends class_1703 {
    public RoasterGuiHandler(int syncId) { super(null, syncId); }

    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
