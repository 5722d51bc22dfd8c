/* Stand-in for Minecraft 1.20.1 AbstractBlock (intermediary class_4970) and its state base class. */
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    public abstract class_1792 method_8389();

    /** onUse */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public abstract static class class_4971 {
        private final class_2248 block;
        private final Map<String, Object> properties;

        protected class_4971(class_2248 block, Map<String, Object> properties) {
            this.block = block;
            this.properties = Map.copyOf(properties);
        }

        /** getBlock */
        public class_2248 method_26204() { return block; }

        /** isAir */
        public boolean method_26215() { return block == class_2246.field_10124; }

        /**
         * Keyed by name; a property the block lacks gives null here, where Minecraft's get throws
         * IllegalArgumentException.
         */
        public Object get(String property) { return properties.get(property); }

        public Map<String, Object> properties() { return properties; }
    }
}
