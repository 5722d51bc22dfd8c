/* Stand-in for Minecraft 1.20.1 Ingredient (intermediary class_1856): matches stacks of any of its items. */
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    public static final class_1856 field_9017 = new class_1856(List.of());
    private final List<class_1792> items;

    private class_1856(List<class_1792> items) { this.items = items; }

    /** ofItems */
    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(java.util.Arrays.stream(items).map(class_1935::method_8389).toList());
    }

    /** test */
    public boolean method_8093(class_1799 stack) {
        if (stack == null) return false;
        return items.isEmpty() ? stack.method_7960() : !stack.method_7960() && items.contains(stack.method_7909());
    }

    @Override public boolean test(class_1799 stack) { return method_8093(stack); }

    /** getMatchingStacks */
    public class_1799[] method_8105() { return items.stream().map(class_1799::new).toArray(class_1799[]::new); }

    @Override public String toString() { return "Ingredient" + items; }
}
