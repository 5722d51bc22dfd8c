/* Stand-in helper shared by the host mods' recipes: shapeless ingredients over a slot range, and a result. */
package standin;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_5455;

public abstract class SimpleRecipe implements class_1860<class_1263> {
    private final class_2960 id;
    private final class_2371<class_1856> ingredients;
    private final class_1799 output;

    protected SimpleRecipe(class_2960 id, class_1799 output, class_1856... ingredients) {
        this.id = id;
        this.output = output;
        this.ingredients = class_2371.method_10212(class_1856.field_9017, ingredients);
    }

    /** The first slot and the number of slots the ingredients are looked for in. */
    protected int firstSlot() { return 0; }

    protected abstract int slotCount();

    /** matches: each ingredient in a slot of its own, as the host's matching helper checks. */
    @Override public boolean method_8115(class_1263 inventory, class_1937 world) {
        boolean[] used = new boolean[slotCount()];
        for (class_1856 ingredient : ingredients) {
            boolean found = false;
            for (int slot = 0; slot < used.length && !found; slot++) {
                if (!used[slot] && ingredient.method_8093(inventory.method_5438(firstSlot() + slot))) used[slot] = found = true;
            }
            if (!found) return false;
        }
        return true;
    }

    @Override public class_1799 method_8110(class_5455 registries) { return output.method_7972(); }

    @Override public class_2960 method_8114() { return id; }

    @Override public class_2371<class_1856> method_8117() { return ingredients; }

    @Override public abstract class_3956<?> method_17716();

    @Override public String toString() { return getClass().getSimpleName() + "[" + id + "]"; }
}
