/* Stand-in for Bakery's PieBlock. */
package net.satisfy.bakery.core.block.cake;

import net.minecraft.class_2248;

public class PieBlock extends class_2248 {
}
