/* Stand-in for Minecraft 1.20.1 TagKey (intermediary class_6862): an id and the values bound to it. */
package net.minecraft;

import java.util.Set;

public record class_6862<T>(class_2960 id, Set<T> values) {
    public boolean contains(T value) { return values.contains(value); }
}
