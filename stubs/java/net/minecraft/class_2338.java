/* Stand-in for Minecraft 1.20.1 BlockPos (intermediary class_2338). */
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    /** asLong: 26 bits of x and z, 12 of y. */
    public long method_10063() {
        return ((long) method_10263() & 0x3FFFFFFL) << 38 | ((long) method_10260() & 0x3FFFFFFL) << 12 | (long) method_10264() & 0xFFFL;
    }

    /** add */
    public class_2338 method_10069(int x, int y, int z) { return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z); }

    /** down */
    public class_2338 method_10074() { return method_10069(0, -1, 0); }

    /** up */
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
}
