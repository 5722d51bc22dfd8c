/* Stand-in for Farm & Charm's roaster screen (Candlelight's cooking pan opens it with its own title). */
package net.satisfy.farm_and_charm.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class RoasterGui extends class_437 {
    public RoasterGui(class_2561 title) { super(title); }
}
