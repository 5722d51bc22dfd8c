/* Stand-in for Farm & Charm's crafting bowl block. */
package net.satisfy.farm_and_charm.core.block;

import net.minecraft.class_2248;

public class CraftingBowlBlock extends class_2248 {
}
