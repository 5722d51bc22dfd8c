/* Stand-in for Candlelight's LargeCookingPotBlockEntity. */
package net.satisfy.candlelight.core.block.entity;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import standin.SimpleInventory;

public class LargeCookingPotBlockEntity extends class_2586 implements SimpleInventory {
    private final class_2371<class_1799> inventory = class_2371.method_10213(8, class_1799.field_8037);

    public LargeCookingPotBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    @Override public class_2371<class_1799> getItems() { return inventory; }
}
