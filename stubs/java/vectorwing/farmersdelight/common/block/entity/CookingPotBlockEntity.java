/* Stand-in for Farmer's Delight's cooking pot: cooks inputs 0-5 into the meal (slot 6), served into containers from slot 7 into slot 8. */
package vectorwing.farmersdelight.common.block.entity;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler;
import vectorwing.farmersdelight.refabricated.inventory.RecipeWrapper;

public class CookingPotBlockEntity extends class_2586 {
    public static final int MEAL_DISPLAY_SLOT = 6;
    public static final int CONTAINER_SLOT = 7;
    public static final int OUTPUT_SLOT = 8;
    private static final Map<class_1792, class_1792> INGREDIENT_REMAINDER_OVERRIDES = Map.of(class_1802.field_8574, class_1802.field_8469);
    private final ItemStackHandler inventory = new ItemStackHandler(9) {
        @Override public int getSlotLimit(int slot) {
            return slot == MEAL_DISPLAY_SLOT ? Math.max(64, getStackInSlot(slot).method_7914()) : getStackInSlot(slot).method_7914();
        }
    };
    private int cookTime;
    private class_1860<?> lastRecipe;
    private class_1799 mealContainerStack = class_1799.field_8037;

    public CookingPotBlockEntity(class_2338 pos, class_2680 state) { super(pos, state); }

    public ItemStackHandler getInventory() { return inventory; }

    /**
     * Farmer's Delight cooks only while the pot is heated and, with no heat or no input, lowers
     * cookTime by two a tick; this stub never checks heat and keeps cookTime as it is when the
     * input slots are empty.
     */
    public static void cookingTick(class_1937 level, class_2338 pos, class_2680 state, CookingPotBlockEntity cookingPot) {
        boolean changed = false;
        if (cookingPot.hasInput()) {
            Optional<CookingPotRecipe> recipe = cookingPot.getMatchingRecipe(new RecipeWrapper(cookingPot.inventory));
            if (recipe.isPresent() && cookingPot.canCook(recipe.get())) changed = cookingPot.processCooking(recipe.get(), cookingPot);
            else cookingPot.cookTime = 0;
        }
        class_1799 meal = cookingPot.inventory.getStackInSlot(MEAL_DISPLAY_SLOT);
        if (!meal.method_7960()) {
            if (cookingPot.mealContainerStack.method_7960()) changed |= cookingPot.serve(meal, meal.method_7947()) > 0;
            else if (cookingPot.inventory.getStackInSlot(CONTAINER_SLOT).method_7909() == cookingPot.mealContainerStack.method_7909()) {
                class_1799 containers = cookingPot.inventory.getStackInSlot(CONTAINER_SLOT);
                int served = cookingPot.serve(meal, Math.min(meal.method_7947(), containers.method_7947()));
                containers.method_7934(served);
                changed |= served > 0;
            }
        }
        if (changed) cookingPot.method_5431();
    }

    private boolean hasInput() {
        for (int slot = 0; slot < MEAL_DISPLAY_SLOT; slot++) if (!inventory.getStackInSlot(slot).method_7960()) return true;
        return false;
    }

    private Optional<CookingPotRecipe> getMatchingRecipe(RecipeWrapper inventoryWrapper) {
        if (field_11863 == null) return Optional.empty();
        class_1860<?> recipe = lastRecipe;
        if (recipe instanceof CookingPotRecipe cached) {
            if (recipe.method_8115(inventoryWrapper, field_11863)) return Optional.of(cached);
            if (class_1799.method_7984(recipe.method_8110(field_11863.method_30349()), inventory.getStackInSlot(MEAL_DISPLAY_SLOT))) return Optional.empty();
        }
        Optional<CookingPotRecipe> found = field_11863.method_8433().method_8132(CookingPotRecipe.TYPE, inventoryWrapper, field_11863);
        found.ifPresent(hit -> lastRecipe = hit);
        return found;
    }

    /**
     * Farmer's Delight also rejects an empty result and needs the stored count plus the result's
     * count to fit; this stub only needs the stored meal to be below its max stack size.
     */
    private boolean canCook(CookingPotRecipe recipe) {
        class_1799 meal = inventory.getStackInSlot(MEAL_DISPLAY_SLOT);
        return meal.method_7960() || class_1799.method_7984(meal, recipe.method_8110(field_11863.method_30349())) && meal.method_7947() < meal.method_7914();
    }

    private boolean processCooking(CookingPotRecipe recipe, CookingPotBlockEntity cookingPot) {
        if (field_11863 == null) return false;
        if (++cookTime < recipe.getCookTime()) return false;
        cookTime = 0;
        mealContainerStack = recipe.getOutputContainer();
        class_1799 result = recipe.method_8110(field_11863.method_30349());
        class_1799 storedMeal = inventory.getStackInSlot(MEAL_DISPLAY_SLOT);
        if (storedMeal.method_7960()) inventory.setStackInSlot(MEAL_DISPLAY_SLOT, result.method_7972());
        else storedMeal.method_7933(result.method_7947());
        for (int slot = 0; slot < MEAL_DISPLAY_SLOT; slot++) {
            class_1799 slotStack = inventory.getStackInSlot(slot);
            if (slotStack.method_7909().method_7857()) ejectIngredientRemainder(new class_1799(slotStack.method_7909().method_7858()));
            else if (INGREDIENT_REMAINDER_OVERRIDES.containsKey(slotStack.method_7909())) ejectIngredientRemainder(INGREDIENT_REMAINDER_OVERRIDES.get(slotStack.method_7909()).method_7854());
            if (!slotStack.method_7960()) slotStack.method_7934(1);
        }
        return true;
    }

    /** Throws an ingredient's remainder out beside the pot. */
    protected void ejectIngredientRemainder(class_1799 remainder) {
        // Farmer's Delight moves this toward one side of the pot by its facing and gives it a
        // push; here it spawns above the block's center.
        field_11863.method_8649(new class_1542(field_11863, field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.7, field_11867.method_10260() + 0.5, remainder));
    }

    /** Moves served meals to the output slot, as many as fit; how many moved. */
    private int serve(class_1799 meal, int count) {
        class_1799 output = inventory.getStackInSlot(OUTPUT_SLOT);
        int moved = output.method_7960() ? count : class_1799.method_31577(output, meal) ? Math.min(count, output.method_7914() - output.method_7947()) : 0;
        if (moved <= 0) return 0;
        if (output.method_7960()) inventory.setStackInSlot(OUTPUT_SLOT, meal.method_46651(moved));
        else output.method_7933(moved);
        meal.method_7934(moved);
        return moved;
    }
}
