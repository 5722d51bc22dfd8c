/* Stand-in for Minecraft 1.20.1 BlockEntity (intermediary class_2586). */
package net.minecraft;

public abstract class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private boolean dirty;

    protected class_2586(class_2338 pos, class_2680 state) {
        // The state is ignored here, while Minecraft keeps it as the block entity's cached state.
        field_11867 = pos;
    }

    /** getWorld */
    public class_1937 method_10997() { return field_11863; }

    /** setWorld */
    public void method_31662(class_1937 world) { field_11863 = world; }

    /** getPos */
    public class_2338 method_11016() { return field_11867; }

    /** markDirty */
    public void method_5431() { dirty = true; }

    public boolean isDirty() { return dirty; }

    /** writeNbt */
    protected void method_11007(class_2487 nbt) {}

    /** readNbt */
    public void method_11014(class_2487 nbt) {}

    /** createNbt */
    public final class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }
}
