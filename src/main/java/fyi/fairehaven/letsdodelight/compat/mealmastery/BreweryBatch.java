package fyi.fairehaven.letsdodelight.compat.mealmastery;

import java.util.Set;

import net.minecraft.class_2960;

/** Collects the ingredients contributing to a produced batch. */
public interface BreweryBatch {
    /**
     * Ingredient ids that went into the produced batch.
     */
    Set<class_2960> ldd$collectedIngredients();
}
