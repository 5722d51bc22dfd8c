/* Stand-in for Bakery's CupcakeBlock. */
package net.satisfy.bakery.core.block;

import net.minecraft.class_2248;

public class CupcakeBlock extends class_2248 {
}
