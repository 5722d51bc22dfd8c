/* Stand-in for Brewery's drink item (stacks to 16). */
package net.satisfy.brewery.core.item;

import net.minecraft.class_1792;

public class DrinkBlockItem extends class_1792 {
    public DrinkBlockItem() { super(16, null); }
}
