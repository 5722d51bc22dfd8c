/* Stand-in for Minecraft 1.20.1 BrewingStandBlockEntity (intermediary class_2589). */
package net.minecraft;

public class class_2589 {
}
