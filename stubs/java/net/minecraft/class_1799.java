/* Stand-in for Minecraft 1.20.1 ItemStack (intermediary class_1799): an item, a count and NBT. */
package net.minecraft;

import net.fabricmc.fabric.api.item.v1.FabricItemStack;

/**
 * isStackable here only checks the max count; Minecraft also treats a damaged stack as not
 * stackable.
 */
public final class class_1799 implements FabricItemStack {
    public static final class_1799 field_8037 = new class_1799((class_1935) null);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** getItem */
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    /** isEmpty */
    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }

    /** getMaxCount */
    public int method_7914() { return method_7909().method_7882(); }

    /** isStackable */
    public boolean method_7946() { return method_7914() > 1; }

    /** getTranslationKey */
    public String method_7922() { return method_7909().method_7876(); }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public void method_7933(int amount) { method_7939(count + amount); }

    public void method_7934(int amount) { method_7933(-amount); }

    /** getNbt */
    public class_2487 method_7969() { return nbt; }

    /** setNbt */
    public void method_7980(class_2487 nbt) { this.nbt = nbt; }

    /** getOrCreateNbt */
    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    /** split: removes up to amount into a new stack. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }

    /** copyWithCount */
    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** isIn(TagKey) */
    public boolean method_31573(class_6862<class_1792> tag) { return tag.members().contains(class_7923.field_41178.method_10221(method_7909())); }

    /** areItemsEqual */
    public static boolean method_7984(class_1799 left, class_1799 right) { return left.method_7909() == right.method_7909(); }

    /** canCombine: same item and equal NBT. */
    public static boolean method_31577(class_1799 left, class_1799 right) {
        // Minecraft returns true for two empty stacks before comparing NBT; here their NBT is
        // still compared.
        return left.method_7909() == right.method_7909() && java.util.Objects.equals(left.nbt, right.nbt);
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
