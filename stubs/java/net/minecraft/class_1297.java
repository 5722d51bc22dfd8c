/* Stand-in for Minecraft 1.20.1 Entity (intermediary class_1297): a world, a position and an id. */
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_5568 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private double velocityX, velocityY, velocityZ;
    private boolean removed;

    protected class_1297(class_1937 world) { this.world = world; }

    /** getWorld */
    public class_1937 method_37908() { return world; }

    @Override public UUID method_5667() { return uuid; }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        // Only the three coordinates are stored; Minecraft's setPosition also recomputes the
        // bounding box.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** setVelocity */
    public void method_18800(double x, double y, double z) {
        velocityX = x;
        velocityY = y;
        velocityZ = z;
    }

    /** getVelocity, as {x, y, z} */
    public double[] velocity() { return new double[] {velocityX, velocityY, velocityZ}; }

    public final double method_23317() { return x; }

    public final double method_23318() { return y; }

    public final double method_23321() { return z; }

    /** isSpectator */
    public boolean method_7325() { return false; }

    /** getPermissionLevel */
    protected int method_5211() { return 0; }

    /** hasPermissionLevel */
    public boolean method_5687(int level) { return method_5211() >= level; }

    /** discard */
    public void method_31472() {
        removed = true;
        world.entities().remove(this);
    }

    /** isRemoved */
    public boolean method_31481() { return removed; }
}
