/* Stand-in for Minecraft 1.20.1 PlayerInventory (intermediary class_1661): 36 main slots, 4 armour, the off hand (40). */
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) { field_7546 = player; }

    private class_2371<class_1799> list(int slot) { return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544; }

    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    @Override public int method_5439() { return 41; }

    @Override public boolean method_5442() {
        for (int slot = 0; slot < 41; slot++) if (!method_5438(slot).method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) { return slot < 0 || slot >= 41 ? class_1799.field_8037 : list(slot).get(index(slot)); }

    @Override public class_1799 method_5434(int slot, int amount) { return class_1262.method_5430(list(slot), index(slot), amount); }

    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(list(slot), index(slot)); }

    /**
     * Minecraft ignores a slot outside 0..40 here, while this stub still passes it to list(slot)
     * and index(slot).
     */
    @Override public void method_5447(int slot, class_1799 stack) { list(slot).set(index(slot), stack); }

    /**
     * Empty in this stub; Minecraft's markDirty increments the inventory's change count.
     */
    @Override public void method_5431() {}

    /**
     * Only identity is checked here; Minecraft also refuses a removed owner or a player more than
     * 8 blocks away.
     */
    @Override public boolean method_5443(class_1657 player) { return player == field_7546; }

    @Override public void method_5448() {
        field_7547.clear();
        field_7548.clear();
        field_7544.clear();
    }

    /** getMainHandStack */
    public class_1799 method_7391() { return field_7547.get(field_7545); }

    /** getEmptySlot: the first empty main slot, or -1. */
    public int method_7376() {
        for (int slot = 0; slot < 36; slot++) if (field_7547.get(slot).method_7960()) return slot;
        return -1;
    }

    private boolean canStackAddMore(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7946()
                && existing.method_7947() < existing.method_7914() && existing.method_7947() < method_5444();
    }

    /** getOccupiedSlotWithRoomForStack: the selected slot, the off hand, then the main slots. */
    public int method_7390(class_1799 stack) {
        if (canStackAddMore(method_5438(field_7545), stack)) return field_7545;
        if (canStackAddMore(method_5438(40), stack)) return 40;
        for (int slot = 0; slot < 36; slot++) if (canStackAddMore(field_7547.get(slot), stack)) return slot;
        return -1;
    }

    private int addStack(class_1799 stack) {
        int slot = method_7390(stack);
        if (slot < 0) slot = method_7376();
        if (slot < 0) return stack.method_7947();
        class_1799 existing = method_5438(slot);
        if (existing.method_7960()) {
            existing = stack.method_46651(0);
            method_5447(slot, existing);
        }
        int moved = Math.min(stack.method_7947(), Math.min(stack.method_7914(), method_5444()) - existing.method_7947());
        existing.method_7933(moved);
        return stack.method_7947() - moved;
    }

    /** insertStack: moves what fits out of the stack; a creative player takes it all. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before;
        do {
            before = stack.method_7947();
            stack.method_7939(addStack(stack));
        } while (!stack.method_7960() && stack.method_7947() < before);
        if (stack.method_7947() == before && field_7546.method_31549().field_7477) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7947() < before;
    }
}
