/* Stand-in for Vinery's ApplePressGuiHandler menu. */
package net.satisfy.vinery.client.gui.handler;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;

public class ApplePressGuiHandler extends class_1703 {
    public ApplePressGuiHandler(int syncId) { super(null, syncId); }

    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
