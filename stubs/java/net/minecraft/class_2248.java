/* Stand-in for Minecraft 1.20.1 Block (intermediary class_2248). */
package net.minecraft;

import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState;
    class_1792 item = class_1802.field_8162;

    public class_2248() { this(Map.of()); }

    /** A block whose states have these properties, starting at these values. */
    protected class_2248(Map<String, Object> defaults) { defaultState = new class_2680(this, defaults); }

    /** getDefaultState */
    public final class_2680 method_9564() { return defaultState; }

    @Override public class_1792 method_8389() { return item; }

    /** getTranslationKey */
    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }

    /** getName */
    public class_5250 method_9518() { return class_2561.method_43471(method_9539()); }

    /** dropStack: spawns the stack as an item entity at the block's centre. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.method_8608() || stack.method_7960()) return;
        world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
