/* Stand-in for Minecraft 1.20.1 Chunk (intermediary class_2791). */
package net.minecraft;

public abstract class class_2791 {
    /** setBlockState: the previous state, or null when nothing changed. */
    public abstract class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved);
}
