/* Stand-in for Farm & Charm's GeneralUtil. */
package net.satisfy.farm_and_charm.core.util;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public final class GeneralUtil {
    private GeneralUtil() {}

    /** Throws a slice into the world with the given motion. */
    public static void spawnSlice(class_1937 level, class_1799 stack, double x, double y, double z, double xMotion, double yMotion, double zMotion) {
        class_1542 entity = new class_1542(level, x, y, z, stack);
        entity.method_18800(xMotion, yMotion, zMotion);
        level.method_8649(entity);
    }
}
