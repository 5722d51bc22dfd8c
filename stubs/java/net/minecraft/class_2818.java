/* Stand-in for Minecraft 1.20.1 WorldChunk (intermediary class_2818): the block states of one chunk. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2818 extends class_2791 {
    private final class_1937 world;
    private final Map<class_2338, class_2680> states = new HashMap<>();

    public class_2818(class_1937 world) { this.world = world; }

    /** getWorld */
    public class_1937 method_12200() { return world; }

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    /**
     * Only stores the state; unlike Minecraft, moved is ignored and no block callbacks run.
     */
    @Override public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return null;
        states.put(pos, state);
        return old;
    }
}
