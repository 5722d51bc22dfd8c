/* Stand-in for Fabric API's FabricItem, injected into Item. */
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public interface FabricItem {
    /** The remainder of one unit of the stack: the default stack of the item's recipe remainder. */
    default class_1799 getRecipeRemainder(class_1799 stack) {
        class_1792 item = (class_1792) this;
        return item.method_7857() ? item.method_7858().method_7854() : class_1799.field_8037;
    }
}
