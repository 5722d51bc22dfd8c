/* Stand-in for Minecraft 1.20.1 NbtElement (intermediary class_2520). */
package net.minecraft;

public interface class_2520 {
    /** getType */
    byte method_10711();

    /** copy */
    class_2520 method_10707();
}
