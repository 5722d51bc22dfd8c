/* Stand-in for Bakery's BlankCakeBlock. */
package net.satisfy.bakery.core.block.cake;

import net.minecraft.class_2248;

public class BlankCakeBlock extends class_2248 {
}
