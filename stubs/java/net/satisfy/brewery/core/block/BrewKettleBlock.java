/* Stand-in for Brewery's BrewKettleBlock. */
package net.satisfy.brewery.core.block;

import net.minecraft.class_2248;

public class BrewKettleBlock extends class_2248 {
}
