/* Stand-in for Minecraft 1.20.1 BlockHitResult (intermediary class_3965): the block a use hit. */
package net.minecraft;

public class class_3965 {
    private final class_2338 pos;

    public class_3965(class_2338 pos) { this.pos = pos; }

    /** getBlockPos */
    public class_2338 method_17777() { return pos; }
}
