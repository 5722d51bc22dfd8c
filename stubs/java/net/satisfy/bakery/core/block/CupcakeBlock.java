/* Stand-in for Bakery's cupcakes block: a use takes the four cupcakes off it. */
package net.satisfy.bakery.core.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.satisfy.bakery.core.registry.ObjectRegistry;

public class CupcakeBlock extends class_2248 {
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.method_8608()) return class_1269.field_5812;
        class_2248 block = state.method_26204();
        if (block == ObjectRegistry.SWEETBERRY_CUPCAKE_BLOCK.get()) popItem(world, pos, new class_1799(ObjectRegistry.SWEETBERRY_CUPCAKE.get(), 4));
        else if (block == ObjectRegistry.STRAWBERRY_CUPCAKE_BLOCK.get()) popItem(world, pos, new class_1799(ObjectRegistry.STRAWBERRY_CUPCAKE.get(), 4));
        else if (block == ObjectRegistry.APPLE_CUPCAKE_BLOCK.get()) popItem(world, pos, new class_1799(ObjectRegistry.APPLE_CUPCAKE.get(), 4));
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        return class_1269.field_5812;
    }

    private void popItem(class_1937 world, class_2338 pos, class_1799 stack) { class_2248.method_9577(world, pos, stack); }
}
