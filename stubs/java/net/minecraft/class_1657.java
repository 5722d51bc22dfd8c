/* Stand-in for Minecraft 1.20.1 PlayerEntity (intermediary class_1657): an inventory, hands and an open menu. */
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public class_1703 field_7512;

    protected class_1657(class_1937 world) { super(world); }

    public class_1661 method_31548() { return inventory; }

    /** getAbilities */
    public class_1656 method_31549() { return abilities; }

    /** isCreative */
    public abstract boolean method_7337();

    @Override public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.method_5438(40);
    }

    @Override public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : 40, stack);
    }

    /** giveItemStack */
    public boolean method_7270(class_1799 stack) { return inventory.method_7394(stack); }

    /** dropItem: throws the stack in front of the player. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // Unlike Minecraft, no throw velocity, pickup delay or thrower is set, and retainOwnership
        // is ignored.
        class_1542 drop = new class_1542(method_37908(), method_23317(), method_23318() + 1.3, method_23321(), stack);
        method_37908().method_8649(drop);
        return drop;
    }

    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) {}
}
