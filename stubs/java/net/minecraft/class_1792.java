/* Stand-in for Minecraft 1.20.1 Item (intermediary class_1792): a max stack size and a recipe remainder. */
package net.minecraft;

import net.fabricmc.fabric.api.item.v1.FabricItem;

public class class_1792 implements class_1935, FabricItem {
    private final int maxCount;
    private final class_1792 recipeRemainder;

    public class_1792(int maxCount, class_1792 recipeRemainder) {
        this.maxCount = maxCount;
        this.recipeRemainder = recipeRemainder;
    }

    public class_1792() { this(64, null); }

    @Override public class_1792 method_8389() { return this; }

    /** getMaxCount */
    public int method_7882() { return maxCount; }

    /** getDefaultStack */
    public class_1799 method_7854() { return new class_1799(this); }

    /** hasRecipeRemainder */
    public boolean method_7857() { return recipeRemainder != null; }

    /** getRecipeRemainder */
    public final class_1792 method_7858() { return recipeRemainder; }

    /** getTranslationKey */
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    @Override public String toString() { return class_7923.field_41178.method_10221(this).method_12832(); }
}
