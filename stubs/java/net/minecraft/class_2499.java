/* Stand-in for Minecraft 1.20.1 NbtList (intermediary class_2499): a list of elements. */
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override public byte method_10711() { return 9; }

    @Override public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 element : this) copy.add(element.method_10707());
        return copy;
    }
}
