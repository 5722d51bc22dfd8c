/*
 * Registers Brewery's brewing recipes with JEI as three tier categories, one per BrewMaterial,
 * each with its own recipe type, catalyst and icon. type and station map a material to its recipe
 * type and its station block. categories, recipes and catalysts each loop over
 * BrewMaterial.values() and use the same type instance, so a tier's category, recipes and catalyst
 * line up.
 */
package fyi.fairehaven.letsdodelight.compat.jei;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.satisfy.brewery.core.block.property.BrewMaterial;
import net.satisfy.brewery.core.compat.jei.category.BrewingStationCategory;
import net.satisfy.brewery.core.recipe.BrewingRecipe;
import net.satisfy.brewery.core.registry.ObjectRegistry;

/** Splits Brewery's brewing-station JEI category into one category per station tier, each with its own icon. */
public final class BreweryTierCategories {
    private BreweryTierCategories() {}

    public static RecipeType<BrewingRecipe> type(BrewMaterial material) {
        // The switch has no default, so it compiles only while it names every BrewMaterial
        // constant.
        return switch (material) {
            case WOOD -> Types.WOOD;
            case COPPER -> Types.COPPER;
            case NETHERITE -> Types.NETHERITE;
        };
    }

    /**
     * The holder creates the three types the first time type touches it, and every later call
     * returns those same instances.
     */
    private static final class Types {
        static final RecipeType<BrewingRecipe> WOOD =
                RecipeType.create("brewery", "brewing_wooden", BrewingRecipe.class);
        static final RecipeType<BrewingRecipe> COPPER =
                RecipeType.create("brewery", "brewing_copper", BrewingRecipe.class);
        static final RecipeType<BrewingRecipe> NETHERITE =
                RecipeType.create("brewery", "brewing_netherite", BrewingRecipe.class);
    }

    private static class_2248 station(BrewMaterial material) {
        // Reads the registry supplier anew on each call.
        return switch (material) {
            case WOOD -> ObjectRegistry.WOODEN_BREWINGSTATION.get();
            case COPPER -> ObjectRegistry.COPPER_BREWINGSTATION.get();
            case NETHERITE -> ObjectRegistry.NETHERITE_BREWINGSTATION.get();
        };
    }

    public static void categories(IRecipeCategoryRegistration registration) {
        IGuiHelper helper = registration.getJeiHelpers().getGuiHelper();
        for (BrewMaterial material : BrewMaterial.values()) {
            // Each tier is added in its own call with a one-element array, in
            // BrewMaterial.values() order.
            registration.addRecipeCategories(new IRecipeCategory[]{new TierCategory(helper, material)});
        }
    }

    public static void recipes(IRecipeRegistration registration, List<BrewingRecipe> recipes) {
        // Every tier is pre-filled with an empty list, so a tier without recipes is still
        // registered and get never returns null for a material. Example: three wooden recipes and
        // one copper recipe give lists of 3, 1 and 0.
        Map<BrewMaterial, List<BrewingRecipe>> buckets = new EnumMap<>(BrewMaterial.class);
        for (BrewMaterial material : BrewMaterial.values()) {
            buckets.put(material, new ArrayList<>());
        }
        for (BrewingRecipe recipe : recipes) {
            buckets.get(recipe.getMaterial()).add(recipe);
        }
        for (BrewMaterial material : BrewMaterial.values()) {
            registration.addRecipes(type(material), buckets.get(material));
        }
    }

    public static void catalysts(IRecipeCatalystRegistration registration) {
        for (BrewMaterial material : BrewMaterial.values()) {
            // Each tier's station block stack becomes the catalyst for that tier's type only.
            registration.addRecipeCatalyst(new class_1799(station(material)), type(material));
        }
    }

    /**
     * Keeps the parent category's layout and overrides only the type, title and icon.
     */
    public static final class TierCategory extends BrewingStationCategory {
        private final BrewMaterial material;
        private final IDrawable tierIcon;

        public TierCategory(IGuiHelper helper, BrewMaterial material) {
            super(helper);
            this.material = material;
            // The icon is built once per category, while getTitle asks the station block for
            // method_9518 on each call.
            tierIcon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                    new class_1799(station(material)));
        }

        @Override
        public RecipeType<BrewingRecipe> getRecipeType() {
            return type(material);
        }

        @Override
        public class_2561 getTitle() {
            return station(material).method_9518();
        }

        @Override
        public IDrawable getIcon() {
            return tierIcon;
        }
    }
}
