/* Stand-in helper shared by Farm & Charm's roaster and pot menus: the container slot takes only containers, the output nothing. */
package standin;

import java.util.Set;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public abstract class StationMenu extends PlayerSlots {
    private static final Set<String> CONTAINERS = Set.of("minecraft:bowl", "minecraft:glass_bottle", "minecraft:bucket");

    protected StationMenu(int syncId, class_1661 playerInventory, class_1263 station) {
        super(syncId);
        method_7621(new class_1735(station, CookingStation.CONTAINER_SLOT, 0, 0) {
            @Override public boolean method_7680(class_1799 stack) {
                class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                return CONTAINERS.contains(id.toString());
            }
        });
        for (int slot = 0; slot < CookingStation.CONTAINER_SLOT; slot++) method_7621(new class_1735(station, slot, 0, 0));
        method_7621(new class_1735(station, CookingStation.OUTPUT_SLOT, 0, 0) {
            @Override public boolean method_7680(class_1799 stack) { return false; }
        });
        addPlayerSlots(playerInventory);
    }
}
