/* Stand-in for Brewery's brewing station: brews its three ingredients (with the kettle filled) into the beer it holds. */
package net.satisfy.brewery.core.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_5455;
import net.satisfy.brewery.core.item.DrinkBlockItem;
import net.satisfy.brewery.core.recipe.BrewingRecipe;
import standin.SimpleInventory;

public class BrewstationBlockEntity extends class_2586 implements SimpleInventory {
    private class_2371<class_1799> ingredients = class_2371.method_10213(3, class_1799.field_8037);
    private class_1799 beer = class_1799.field_8037;
    private int solved;
    private int brewTime;

    public BrewstationBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    @Override public class_2371<class_1799> getItems() { return ingredients; }

    public void tick(class_1937 world, class_2338 pos, class_2680 state, BrewstationBlockEntity blockEntity) {
        if (world.method_8608()) return;
        BrewingRecipe recipe = world.method_8433().<BrewingRecipe>method_8132(BrewingRecipe.TYPE, this, world).orElse(null);
        if (recipe == null || !beer.method_7960() || !"filled".equals(state.get("liquid"))) brewTime = 0;
        else if (++brewTime >= 1200) brew(recipe, world.method_30349());
    }

    private void brew(class_1860<?> recipe, class_5455 access) {
        class_1799 result = recipe.method_8110(access);
        if (result.method_7909() instanceof DrinkBlockItem) {
            result.method_7948().method_10569("brewery.beer_quality", solved + 1);
            result.method_7939(solved == 0 ? 1 : solved + 1);
        }
        beer = result;
        brewTime = 0;
        field_11863.method_8652(field_11867, field_11863.method_8320(field_11867).with("liquid", "beer"), 3);
        for (class_1856 ingredient : recipe.method_8117()) {
            for (int i = 0; i < 3; i++) {
                if (ingredient.method_8093(ingredients.get(i))) {
                    method_5434(i, 1);
                    break;
                }
            }
        }
    }

    /** One drink out of the kettle, or null when there is none; the kettle empties with the last. */
    public class_1799 getBeer() {
        if (beer.method_7960()) return null;
        class_1799 drink = beer.method_7971(1);
        if (beer.method_7960()) field_11863.method_8652(field_11867, field_11863.method_8320(field_11867).with("liquid", "empty"), 3);
        return drink;
    }

    /** Puts one of the held item into the first free slot. */
    public boolean addIngredient(class_1799 held) {
        for (int slot = 0; slot < 3; slot++) {
            if (ingredients.get(slot).method_7960()) {
                ingredients.set(slot, held.method_7971(1));
                return true;
            }
        }
        return false;
    }

    /** Takes back the last ingredient put in, or null. */
    public class_1799 removeIngredient() {
        for (int slot = 2; slot >= 0; slot--) if (!ingredients.get(slot).method_7960()) return method_5441(slot);
        return null;
    }

    @Override public void method_11007(class_2487 nbt) {
        class_1262.method_5426(nbt, ingredients);
        class_2371<class_1799> drink = class_2371.method_10213(1, beer);
        nbt.method_10566("beer", class_1262.method_5426(new class_2487(), drink));
        nbt.method_10569("solved", solved);
        nbt.method_10569("brewTime", brewTime);
    }

    @Override public void method_11014(class_2487 nbt) {
        ingredients = class_2371.method_10213(3, class_1799.field_8037);
        class_1262.method_5429(nbt, ingredients);
        if (nbt.method_10545("beer")) {
            class_2371<class_1799> drink = class_2371.method_10213(1, class_1799.field_8037);
            class_1262.method_5429(nbt.method_10562("beer"), drink);
            beer = drink.get(0);
        }
        solved = nbt.method_10550("solved");
        brewTime = nbt.method_10550("brewTime");
    }
}
