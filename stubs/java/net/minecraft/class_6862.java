/* Stand-in for Minecraft 1.20.1 TagKey (intermediary class_6862): an item tag and the ids of its members. */
package net.minecraft;

import java.util.Set;

public record class_6862<T>(class_2960 id, Set<class_2960> members) {
}
