/*
 * Records which of the first 30 slots hold rusticdelight:batter. Later, for each recorded slot
 * that now holds exactly one class_1802.field_8428, it offers a new such stack to
 * ContainerReturnDispatch.tryPlayerOnly. The slot is cleared only when that call reports success.
 * capture must run first, and relocate needs the same slots value.
 */
package fyi.fairehaven.letsdodelight.compat;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2586;
import net.minecraft.class_7923;

public final class BatterBowlReturnPatch {
    private BatterBowlReturnPatch() {}

    public static int capture(class_1263 inv, int slots) {
        int mask = 0;
        // The 30-slot cap keeps every index on a distinct bit of the int mask.
        for (int i = 0; i < Math.min(slots, 30); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack != null && !stack.method_7960() && "rusticdelight:batter".equals(
                    class_7923.field_41178.method_10221(stack.method_7909()).toString()))
                mask |= 1 << i;
        }
        return mask;
    }

    public static void relocate(class_2586 be, class_1263 inv, int mask, int slots) {
        for (int i = 0; i < Math.min(slots, 30); i++) {
            if ((mask & (1 << i)) == 0) continue;
            class_1799 stack = inv.method_5438(i);
            if (stack == null || stack.method_7960() || stack.method_7947() != 1
                    || stack.method_7909() != class_1802.field_8428) continue;
            // On a false result, the slot keeps its stack unchanged.
            if (ContainerReturnDispatch.tryPlayerOnly(be, new class_1799(class_1802.field_8428))) {
                inv.method_5447(i, class_1799.field_8037);
                be.method_5431();
            }
        }
    }
}
