/* Stand-in for Bakery's cakes and pies: taken whole with an empty hand, or cut into slices with a knife. */
package net.satisfy.bakery.core.block.cake;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.satisfy.bakery.core.registry.ObjectRegistry;
import net.satisfy.farm_and_charm.core.util.GeneralUtil;

public class PieBlock extends class_2248 {
    private final Supplier<class_1792> slice;

    public PieBlock(Supplier<class_1792> slice) {
        super(Map.of("cuts", 0));
        this.slice = slice;
    }

    public int getMaxCuts() { return 4; }

    public class_1799 getPieSliceItem() { return new class_1799(slice.get()); }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.method_8608()) return class_1269.field_5812;
        class_1799 held = player.method_5998(hand);
        if ((int) state.get("cuts") == 0 && held.method_7960()) {
            GeneralUtil.spawnSlice(world, new class_1799(this), pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 0, 0.35, 0);
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            return class_1269.field_5812;
        }
        if (held.method_7909() == ObjectRegistry.BREAD_KNIFE.get()) return cutSlice(world, pos, state, player);
        return class_1269.field_5811;
    }

    /** One slice off: the next cut state, or the block gone after the last cut; the slice is thrown from the block. */
    protected class_1269 cutSlice(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        int cuts = (int) state.get("cuts");
        world.method_8652(pos, cuts < getMaxCuts() - 1 ? state.with("cuts", cuts + 1) : class_2246.field_10124.method_9564(), 3);
        GeneralUtil.spawnSlice(world, getPieSliceItem(), pos.method_10263() + 0.5, pos.method_10264() + 0.3, pos.method_10260() + 0.5, 0, 0.35, 0);
        return class_1269.field_5812;
    }
}
