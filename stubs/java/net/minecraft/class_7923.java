/* Stand-in for Minecraft 1.20.1 Registries (intermediary class_7923). */
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_2370<>("minecraft:air");
    public static final class_7922<class_1792> field_41178 = new class_2370<>("minecraft:air");

    static {
        // The vanilla entries register themselves when their holders load.
        for (String holder : new String[] {"net.minecraft.class_1802", "net.minecraft.class_2246"}) {
            try { Class.forName(holder, true, class_7923.class.getClassLoader()); } catch (ClassNotFoundException e) { throw new ExceptionInInitializerError(e); }
        }
    }
}
