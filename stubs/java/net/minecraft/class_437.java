/* Stand-in for Minecraft 1.20.1 Screen (intermediary class_437): a titled screen. */
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 field_22785;

    protected class_437(class_2561 title) { field_22785 = title; }

    /** getTitle */
    public class_2561 method_25440() { return field_22785; }
}
