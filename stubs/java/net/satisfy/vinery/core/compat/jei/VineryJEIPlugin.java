/* Stand-in for Vinery's JEI plugin. */
package net.satisfy.vinery.core.compat.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class VineryJEIPlugin implements IModPlugin {
    @Override public class_2960 getPluginUid() { return new class_2960("vinery", "jei_plugin"); }

    private static void addItemStackInputSlot(IRecipeLayoutBuilder builder, class_1799 stack) { builder.addInput(List.of(stack)); }
}
