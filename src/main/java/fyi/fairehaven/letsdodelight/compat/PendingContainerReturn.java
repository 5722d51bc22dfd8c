/*
 * Pairs a fixed remainder stack with an int source tag that can be reassigned after construction.
 */
package fyi.fairehaven.letsdodelight.compat;

import net.minecraft.class_1799;

public final class PendingContainerReturn {
    public final class_1799 remainder;
    public int source;
    public PendingContainerReturn(class_1799 remainder, int source) {
        this.remainder = remainder;
        this.source = source;
    }
}
