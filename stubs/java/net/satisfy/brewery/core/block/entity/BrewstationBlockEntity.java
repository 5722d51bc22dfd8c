/* Stand-in for Brewery's BrewstationBlockEntity. */
package net.satisfy.brewery.core.block.entity;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class BrewstationBlockEntity extends class_2586 {
    private class_2371<class_1799> ingredients = class_2371.method_10213(3, class_1799.field_8037);
    private class_1799 beer = class_1799.field_8037;

    public BrewstationBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }
}
