/* Stand-in for Fabric API's FabricItemStack, injected into ItemStack. */
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1799;

public interface FabricItemStack {
    default class_1799 getRecipeRemainder() { return ((class_1799) this).method_7909().getRecipeRemainder((class_1799) this); }
}
