/* Stand-in for Minecraft 1.20.1 Slot (intermediary class_1735): one slot of an inventory in a menu. */
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public int field_7874;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        field_7871 = inventory;
        this.index = index;
    }

    /** getStack */
    public class_1799 method_7677() { return field_7871.method_5438(index); }

    /** setStack */
    public void method_7673(class_1799 stack) {
        field_7871.method_5447(index, stack);
        field_7871.method_5431();
    }

    /** takeStack */
    public class_1799 method_7671(int amount) { return field_7871.method_5434(index, amount); }

    /** canInsert */
    public boolean method_7680(class_1799 stack) { return true; }
}
