/* Stand-in for Minecraft 1.20.1 CommandSource (intermediary class_2172). */
package net.minecraft;

public interface class_2172 {
    /** hasPermissionLevel */
    boolean method_9259(int level);
}
