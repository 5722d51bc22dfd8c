/* Stand-in helper shared by the host mods' pots, pans and roaster: inputs 0-5, the serving container 6, the output 7. */
package standin;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public abstract class CookingStation extends class_2586 implements SimpleInventory {
    public static final int CONTAINER_SLOT = 6;
    public static final int OUTPUT_SLOT = 7;
    private final class_2371<class_1799> items = class_2371.method_10213(8, class_1799.field_8037);
    private int cookingTime;

    protected CookingStation(class_2338 pos, class_2680 state) { super(pos, state); }

    @Override public class_2371<class_1799> getItems() { return items; }

    /** Counts the cooking time while the recipe can be made; true when it is done. */
    protected boolean cooked(boolean canCraft, int time) {
        if (!canCraft || ++cookingTime < time) {
            if (!canCraft) cookingTime = 0;
            return false;
        }
        cookingTime = 0;
        return true;
    }

    /** Whether the output slot takes the output. */
    public boolean takesOutput(class_1799 output) {
        class_1799 current = method_5438(OUTPUT_SLOT);
        return current.method_7960() || class_1799.method_31577(current, output) && current.method_7947() + output.method_7947() <= current.method_7914();
    }

    /** Whether the container slot holds the container asked for (any, when none is). */
    public boolean holdsContainer(class_1799 container) {
        return container.method_7960() || method_5438(CONTAINER_SLOT).method_7909() == container.method_7909();
    }

    protected void placeOutput(class_1799 output) {
        if (method_5438(OUTPUT_SLOT).method_7960()) method_5447(OUTPUT_SLOT, output.method_7972());
        else method_5438(OUTPUT_SLOT).method_7933(output.method_7947());
    }

    /** A remainder goes back into its emptied slot, else into an empty or matching input slot, else onto the ground. */
    protected void keepRemainder(int slot, class_1799 remainder) { keepRemainder(slot, remainder, 0, 1, 2, 3, 4, 5); }

    /** Uses up one of the serving containers. */
    protected void useContainer() {
        class_1799 container = method_5438(CONTAINER_SLOT);
        container.method_7934(1);
        if (container.method_7960()) method_5447(CONTAINER_SLOT, class_1799.field_8037);
    }
}
