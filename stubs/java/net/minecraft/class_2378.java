/* Stand-in for Minecraft 1.20.1 Registry (intermediary class_2378). */
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> extends Iterable<T> {
    /** getId */
    class_2960 method_10221(T value);

    /** get */
    T method_10223(class_2960 id);

    /** getOrEmpty */
    default Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(method_10223(id)); }

    /** register */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(id, value);
        return value;
    }
}
