/* Stand-in for Minecraft 1.20.1 RecipeType (intermediary class_3956). */
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    /** register */
    static <T extends class_1860<?>> class_3956<T> method_17726(String id) {
        return new class_3956<>() {
            @Override public String toString() { return id; }
        };
    }
}
