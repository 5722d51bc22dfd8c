/* Stand-in for Minecraft 1.20.1 LivingEntity (intermediary class_1309). */
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    /**
     * setHealth here never clamps; Minecraft limits health to [0, max].
     */
    private float health = 20;

    protected class_1309(class_1937 world) { super(world); }

    /** getStackInHand */
    public abstract class_1799 method_5998(class_1268 hand);

    /** setStackInHand */
    public abstract void method_6122(class_1268 hand, class_1799 stack);

    /** setHealth */
    public void method_6033(float health) { this.health = health; }

    /** isDead */
    public boolean method_29504() { return health <= 0; }
}
