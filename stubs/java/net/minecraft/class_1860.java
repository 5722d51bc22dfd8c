/* Stand-in for Minecraft 1.20.1 Recipe (intermediary class_1860); matches takes any inventory (see the research's note on generics). */
package net.minecraft;

public interface class_1860<C extends class_1263> {
    /** matches */
    boolean method_8115(class_1263 inventory, class_1937 world);

    /** getOutput */
    class_1799 method_8110(class_5455 registries);

    /** getId */
    class_2960 method_8114();

    /** getType */
    class_3956<?> method_17716();

    /** getIngredients */
    default class_2371<class_1856> method_8117() { return class_2371.method_10211(); }
}
