/* Stand-in for Meadow's tags: what fills the cooking cauldron with a little or a lot of water. */
package net.satisfy.meadow.core.registry;

import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;

public final class TagRegistry {
    public static final class_6862<class_1792> SMALL_WATER_FILL = new class_6862<>(new class_2960("meadow:small_water_fill"),
            Set.of(new class_2960("minecraft:potion"), new class_2960("minecraft:splash_potion"), new class_2960("minecraft:lingering_potion")));
    public static final class_6862<class_1792> LARGE_WATER_FILL = new class_6862<>(new class_2960("meadow:large_water_fill"),
            Set.of(new class_2960("minecraft:water_bucket"), new class_2960("meadow:wooden_water_bucket")));

    private TagRegistry() {}
}
