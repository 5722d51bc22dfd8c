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

    /** matches: each ingredient takes one unit from some slot, and every filled slot gives at least one. */
    @Override public boolean method_8115(class_1263 inventory, class_1937 world) {
        int[] left = new int[slotCount()];
        for (int slot = 0; slot < left.length; slot++) left[slot] = inventory.method_5438(firstSlot() + slot).method_7947();
        return fits(inventory, 0, left, 0);
    }

    private boolean fits(class_1263 inventory, int ingredient, int[] left, int used) {
        if (ingredient == ingredients.size()) {
            for (int slot = 0; slot < left.length; slot++) if (left[slot] > 0 && (used & 1 << slot) == 0) return false;
            return true;
        }
        for (int slot = 0; slot < left.length; slot++) {
            if (left[slot] <= 0 || !ingredients.get(ingredient).method_8093(inventory.method_5438(firstSlot() + slot))) continue;
            left[slot]--;
            boolean found = fits(inventory, ingredient + 1, left, used | 1 << slot);
            left[slot]++;
            if (found) return true;
        }
        return false;
    }

    @Override public class_1799 method_8110(class_5455 registries) { return output.method_7972(); }

    @Override public class_2960 method_8114() { return id; }

    @Override public class_2371<class_1856> method_8117() { return ingredients; }

    @Override public abstract class_3956<?> method_17716();

    @Override public String toString() { return getClass().getSimpleName() + "[" + id + "]"; }
}
