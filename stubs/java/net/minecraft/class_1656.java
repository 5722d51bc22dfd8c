/* Stand-in for Minecraft 1.20.1 PlayerAbilities (intermediary class_1656). */
package net.minecraft;

public class class_1656 {
    /** creativeMode */
    public boolean field_7477;
}
