/* Stand-in for Brewery's kettle: water in and out with buckets, ingredients in by hand, the finished drink out with a mug. */
package net.satisfy.brewery.core.block;

import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.satisfy.brewery.core.block.entity.BrewstationBlockEntity;
import net.satisfy.brewery.core.registry.ObjectRegistry;

public class BrewKettleBlock extends class_2248 {
    public BrewKettleBlock() { super(Map.of("liquid", "empty")); }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (hand == class_1268.field_5810 || world.method_8608()) return class_1269.field_21466;
        class_1799 itemStack = player.method_5998(hand);
        if (!(world.method_8321(pos) instanceof BrewstationBlockEntity kettle)) return class_1269.field_5811;
        String liquid = (String) state.get("liquid");
        if (itemStack.method_7960()) {
            class_1799 removed = kettle.removeIngredient();
            if (removed == null) return class_1269.field_21466;
            player.method_7270(removed);
            return class_1269.field_5812;
        }
        if (itemStack.method_7909() == ObjectRegistry.BEER_MUG.get()) {
            if (!liquid.equals("beer")) return class_1269.field_5811;
            class_1799 beer = kettle.getBeer();
            if (beer == null) return class_1269.field_21466;
            player.method_7270(beer);
            if (!player.method_7337()) itemStack.method_7934(1);
            return class_1269.field_5812;
        }
        if (itemStack.method_7909() == class_1802.field_8705) {
            if (!liquid.equals("empty") && !liquid.equals("drained")) return class_1269.field_21466;
            world.method_8652(pos, state.with("liquid", "filled"), 3);
            if (!player.method_7337()) player.method_6122(hand, new class_1799(class_1802.field_8550));
            return class_1269.field_5812;
        }
        if (itemStack.method_7909() == class_1802.field_8550) {
            if (!liquid.equals("filled") && !liquid.equals("overflowing")) return class_1269.field_21466;
            world.method_8652(pos, state.with("liquid", liquid.equals("overflowing") ? "filled" : "empty"), 3);
            if (!player.method_7337()) {
                itemStack.method_7934(1);
                class_1799 water = new class_1799(class_1802.field_8705);
                if (!player.method_7270(water)) player.method_7328(water, false);
            }
            return class_1269.field_5812;
        }
        if (!liquid.equals("beer") && kettle.addIngredient(itemStack)) return class_1269.field_5812;
        return class_1269.field_5811;
    }
}
