/* Stand-in for Vinery's apple press: mashes apples (slot 0) into mash (slot 1); slots 2-3 are the bottle and the fermented output. */
package net.satisfy.vinery.core.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_5455;
import net.satisfy.vinery.core.recipe.ApplePressMashingRecipe;
import standin.SimpleInventory;

public class ApplePressBlockEntity extends class_2586 implements SimpleInventory {
    private final class_2371<class_1799> inventory = class_2371.method_10213(4, class_1799.field_8037);
    private int progress1;

    public ApplePressBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    @Override public class_2371<class_1799> getItems() { return inventory; }

    public void tick(class_1937 world, class_2338 pos, class_2680 state, ApplePressBlockEntity entity) {
        if (world.method_8608()) return;
        ApplePressMashingRecipe recipe = world.method_8433().<ApplePressMashingRecipe>method_8132(ApplePressMashingRecipe.TYPE, this, world).orElse(null);
        if (recipe == null || !canProcessMashing(entity, recipe)) progress1 = 0;
        else if (++progress1 >= 40) processMashing(entity, recipe);
    }

    private static boolean canProcessMashing(ApplePressBlockEntity entity, ApplePressMashingRecipe recipe) {
        class_1799 mash = entity.method_5438(1);
        return mash.method_7960() || class_1799.method_31577(mash, recipe.method_8110(class_5455.field_40585)) && mash.method_7947() < mash.method_7914();
    }

    private static void processMashing(ApplePressBlockEntity entity, ApplePressMashingRecipe recipe) {
        entity.method_5434(0, 1);
        class_1799 result = recipe.method_8110(class_5455.field_40585);
        if (entity.method_5438(1).method_7960()) entity.method_5447(1, result);
        else entity.method_5438(1).method_7933(result.method_7947());
        entity.progress1 = 0;
    }

    @Override protected void method_11007(class_2487 nbt) { class_1262.method_5426(nbt, inventory); }

    @Override public void method_11014(class_2487 nbt) { class_1262.method_5429(nbt, inventory); }
}
