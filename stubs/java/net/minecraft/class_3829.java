/* Stand-in for Minecraft 1.20.1 Clearable (intermediary class_3829). */
package net.minecraft;

public interface class_3829 {
    void method_5448();
}
