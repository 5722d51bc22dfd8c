/* Stand-in for Minecraft 1.20.1 ModifiableWorld (intermediary class_1945). */
package net.minecraft;

public interface class_1945 {
    /** setBlockState(pos, state, flags) */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** spawnEntity */
    default boolean method_8649(class_1297 entity) { return false; }
}
