/* Stand-in for Minecraft 1.20.1 Blocks (intermediary class_2246). */
package net.minecraft;

/**
 * Registers only air and stone.
 */
public class class_2246 {
    public static final class_2248 field_10124 = class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", "air"), new class_2248());
    public static final class_2248 field_10340 = class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", "stone"), new class_2248());
}
