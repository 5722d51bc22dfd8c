/*
 * Both delivery methods build a drop entity at the pot position plus 0.5, 0.7 and 0.5, and run
 * only when the pot has a world whose method_8608 is false. tryPlayerOnly relies solely on
 * DropDelivery.routeBowlContainer and reports the outcome to StoveTrace. deliver instead falls
 * back to spawning the entity with method_8649. ContainerRemainderResolver uses isMilkBottle and
 * isFilledBucket to classify stacks.
 */
package fyi.fairehaven.letsdodelight.compat;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_7923;

/**
 * Returns container items from a pot block entity, either only through the
 * bowl-container route or with a world drop as fallback.
 */
public final class ContainerReturnDispatch {
    private ContainerReturnDispatch() {}

    /**
     * A null pot, null or empty stack, missing world or method_8608 world gives false without
     * building an entity. StoveTrace.dispatch is still called on every path.
     */
    public static boolean tryPlayerOnly(class_2586 pot, class_1799 contributorReturn) {
        boolean delivered;
        if (pot != null && contributorReturn != null && !contributorReturn.method_7960()) {
            class_1937 world = pot.method_10997();
            if (world != null && !world.method_8608()) {
                class_2338 pos = pot.method_11016();
                // If routing declines, this entity is never added to the world, so the stack is
                // not dropped.
                class_1542 drop = new class_1542(world, pos.method_10263() + .5D, pos.method_10264() + .7D, pos.method_10260() + .5D, contributorReturn);
                delivered = DropDelivery.routeBowlContainer(world, drop);
            }
            else delivered = false;
        } else delivered = false;
        StoveTrace.dispatch(delivered);
        return delivered;
    }

    public static boolean isMilkBottle(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        // Suffix matching accepts any namespace, such as "a:milk_bottle" or "b:milk_bottle_item",
        // while the honey bottle must match exactly.
        return id.endsWith(":milk_bottle") || id.endsWith(":milk_bottle_item") || id.equals("minecraft:honey_bottle");
    }

    public static boolean isFilledBucket(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        // True when the item is not field_8550 itself but its method_7858 result is field_8550.
        return item != class_1802.field_8550 && item.method_7857() && item.method_7858() == class_1802.field_8550;
    }

    public static boolean deliver(class_2586 pot, class_1799 stack) {
        if (pot == null || stack == null || stack.method_7960()) return false;
        class_1937 world = pot.method_10997();
        if (world == null || world.method_8608()) return false;
        class_2338 p = pot.method_11016();
        class_1542 e = new class_1542(world, p.method_10263() + .5D, p.method_10264() + .7D, p.method_10260() + .5D, stack);
        // Try the bowl-container route first; otherwise spawn the entity in the world.
        if (DropDelivery.routeBowlContainer(world, e)) return true;
        return world.method_8649(e);
    }
}
