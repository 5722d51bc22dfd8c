/* Stand-in for Minecraft 1.20.1 BlockState (intermediary class_2680): a block and its property values. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 block, Map<String, Object> properties) { super(block, properties); }

    /** with: the state of the same block with one property changed. */
    public class_2680 with(String property, Object value) {
        Map<String, Object> next = new HashMap<>(properties());
        next.put(property, value);
        return new class_2680(method_26204(), next);
    }

    @Override public boolean equals(Object other) {
        return other instanceof class_2680 state && state.method_26204() == method_26204() && state.properties().equals(properties());
    }

    @Override public int hashCode() { return System.identityHashCode(method_26204()) * 31 + properties().hashCode(); }
}
