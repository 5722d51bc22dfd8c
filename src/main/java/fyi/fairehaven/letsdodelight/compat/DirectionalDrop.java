/*
 * Spawns drops near a block after first offering each one to a DropDelivery route. Bottle drops
 * are moved to a nearby space whose blocks report method_26215 and which holds no non-item
 * entities. spawnAdjusted tries the four horizontal neighbours from a rotating start index, then
 * the two blocks above, and finally the block itself. The entity gets a small velocity toward the
 * chosen spot. A static counter shared by all calls sets the start index, and each chosen route is
 * emitted to RuntimeTrace.
 */
package fyi.fairehaven.letsdodelight.compat;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;

public final class DirectionalDrop {
    private DirectionalDrop() {}

    public static boolean spawnBottle(class_1937 level, class_2338 pos, class_1799 stack) {
        // Routing comes first; the world and stack are checked, and an entity built, only when it
        // declines.
        if (DropDelivery.routeBottle(level, pos, stack)) return true;
        if (level == null || level.method_8608() || stack == null || stack.method_7960()) return false;
        class_1542 drop = new class_1542(level, pos.method_10263() + .5D, pos.method_10264() + .75D,
                pos.method_10260() + .5D, stack);
        boolean spawned = spawnAdjusted(level, pos, drop);
        RuntimeTrace.emit("DROP glass=" + stack.method_7947() + " at " + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260() + " success=" + spawned);
        return spawned;
    }

    public static boolean spawnOriginalRemainder(class_1937 level, class_1297 entity) {
        if (DropDelivery.routeEntity(level, entity)) return true;
        // Only item entities carrying class_1802.field_8469 are repositioned; everything else
        // spawns where it stands.
        if (!(entity instanceof class_1542 drop) || drop.method_6983().method_7909() != class_1802.field_8469) return level.method_8649(entity);
        // Flooring maps negative coordinates correctly, so an entity at (-0.3, 64.9, 2.7) gives
        // block (-1, 64, 2).
        return spawnAdjusted(level, new class_2338((int)Math.floor(entity.method_23317()), (int)Math.floor(entity.method_23318()), (int)Math.floor(entity.method_23321())), drop);
    }

    /**
     * Index 0 to 3 gives the (x, z) offsets (0,-1), (1,0), (0,1) and (-1,0).
     */
    private static final int[] DX = {0, 1, 0, -1};
    private static final int[] DZ = {-1, 0, 1, 0};
    private static int nextSide;

    private static boolean spawnAdjusted(class_1937 level, class_2338 pos, class_1542 drop) {
        int bx = pos.method_10263(), by = pos.method_10264(), bz = pos.method_10260();
        // Masking with 3 keeps the index in range even after the counter overflows, since -1 & 3
        // is 3.
        int side = nextSide++ & 3;
        for (int i = 0; i < 4; i++) {
            // With side 2, the sides tried are 2, 3, 0 and then 1.
            int d = (side + i) & 3, x = bx + DX[d], z = bz + DZ[d];
            // Both blocks of the column must be open, and other item entities inside the 1.5-tall
            // box do not block the spot.
            if (open(level, x, by, z) && open(level, x, by + 1, z)
                    && level.method_8333(null, new class_238(x, by, z, x + 1, by + 1.5, z + 1), e -> !(e instanceof class_1542)).isEmpty()) {
                drop.method_5814(x + .5D, by + .55D, z + .5D);
                // The entity drifts 0.055 outward along the chosen axis and the same amount
                // upward.
                drop.method_18800(DX[d] * .055D, .055D, DZ[d] * .055D);
                RuntimeTrace.emit("DROP route=horizontal side=" + d + " target=" + x + "," + by + "," + z);
                return level.method_8649(drop);
            }
        }
        // The space above needs two open blocks and no non-item entities in the box.
        if (open(level, bx, by + 1, bz) && open(level, bx, by + 2, bz)
                && level.method_8333(null, new class_238(bx, by + 1, bz, bx + 1, by + 2, bz + 1), e -> !(e instanceof class_1542)).isEmpty()) {
            drop.method_5814(bx + .5D, by + 1.23D, bz + .5D);
            drop.method_18800(0D, .065D, 0D);
            RuntimeTrace.emit("DROP route=overhead target=" + bx + "," + (by + 1) + "," + bz);
            return level.method_8649(drop);
        }
        // No free side or overhead space: drop in place with a small upward nudge.
        drop.method_5814(bx + .5D, by + .75D, bz + .5D);
        drop.method_18800(0D, .015D, 0D);
        RuntimeTrace.emit("DROP route=enclosed-neutral target=" + bx + "," + by + "," + bz);
        return level.method_8649(drop);
    }

    /**
     * A position counts as open when its block state's method_26215 returns true.
     */
    private static boolean open(class_1937 level, int x, int y, int z) {
        return level.method_8320(new class_2338(x, y, z)).method_26215();
    }
}
