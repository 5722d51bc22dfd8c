/* Stand-in for Minecraft 1.20.1 DynamicRegistryManager (intermediary class_5455). */
package net.minecraft;

public interface class_5455 {
    /** EMPTY */
    class_5455 field_40585 = new class_5455() {};
}
