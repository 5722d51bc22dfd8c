/*
 * Stand-in for JEI's runtime start: calls every jei_mod_plugin entrypoint's registrations in JEI's
 * order (categories, catalysts, recipes, transfer handlers) and records what was registered; a
 * plugin's failure is logged and the others go on. transfer() moves a recipe's inputs as JEI's
 * basic transfer does: it finds every input before it moves any.
 */
package mezz.jei.library.startup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

public final class JeiStarter implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IRecipeTransferRegistration, IJeiHelpers, IGuiHelper {
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<class_1799>> catalysts = new LinkedHashMap<>();
    public final List<IRecipeTransferInfo<?, ?>> transfers = new ArrayList<>();

    /** A drawn ingredient. */
    public record Drawable(Object ingredient) implements IDrawable {}

    /** A basic transfer handler: ranges of menu slots. */
    public record BasicTransfer<C extends class_1703, R>(Class<? extends C> containerClass, class_3917<C> menuType, RecipeType<R> recipeType,
            int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) implements IRecipeTransferInfo<C, R> {
        @Override public Class<? extends C> getContainerClass() { return containerClass; }

        @Override public Optional<class_3917<C>> getMenuType() { return Optional.ofNullable(menuType); }

        @Override public RecipeType<R> getRecipeType() { return recipeType; }

        @Override public boolean canHandle(C container, R recipe) { return containerClass.isInstance(container); }

        @Override public List<class_1735> getRecipeSlots(C container, R recipe) { return container.field_7761.subList(recipeSlotStart, recipeSlotStart + recipeSlotCount); }

        @Override public List<class_1735> getInventorySlots(C container, R recipe) { return container.field_7761.subList(inventorySlotStart, inventorySlotStart + inventorySlotCount); }
    }

    public static JeiStarter start() { return start(FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class)); }

    public static JeiStarter start(List<IModPlugin> plugins) {
        JeiStarter jei = new JeiStarter();
        call(plugins, plugin -> plugin.registerCategories(jei));
        call(plugins, plugin -> plugin.registerRecipeCatalysts(jei));
        call(plugins, plugin -> plugin.registerRecipes(jei));
        call(plugins, plugin -> plugin.registerRecipeTransferHandlers(jei));
        return jei;
    }

    /**
     * A plugin that throws here is still called in each later registration step, while JEI drops a
     * plugin from the remaining steps once it has failed.
     */
    private static void call(List<IModPlugin> plugins, Consumer<IModPlugin> registration) {
        for (IModPlugin plugin : plugins) {
            try {
                registration.accept(plugin);
            } catch (RuntimeException | LinkageError e) {
                System.err.println("[JEI] Caught an error from mod plugin: " + plugin.getClass() + " " + plugin.getPluginUid() + ": " + e);
            }
        }
    }

    @Override public IJeiHelpers getJeiHelpers() { return this; }

    @Override public IGuiHelper getGuiHelper() { return this; }

    /**
     * Only keeps the ingredient, while JEI's helper returns a drawable that renders it.
     */
    @Override public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) { return new Drawable(ingredient); }

    @Override public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            if (categories.putIfAbsent(category.getRecipeType(), category) != null) throw new IllegalArgumentException("Duplicate category " + category.getRecipeType());
        }
    }

    @Override public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) { recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added); }

    @Override public void addRecipeCatalyst(class_1799 ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(ingredient);
    }

    @Override public <C extends class_1703, R> void addRecipeTransferHandler(Class<? extends C> containerClass, class_3917<C> menuType, RecipeType<R> recipeType,
            int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
        transfers.add(new BasicTransfer<>(containerClass, menuType, recipeType, recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount));
    }

    @Override public <C extends class_1703, R> void addRecipeTransferHandler(IRecipeTransferInfo<C, R> info) { transfers.add(info); }

    /** The inputs a category lays out for a recipe, in order. */
    public static final class Layout implements IRecipeLayoutBuilder {
        public final List<List<class_1799>> inputs = new ArrayList<>();

        @Override public void addInput(List<class_1799> stacks) { inputs.add(stacks); }
    }

    /** JEI's basic transfer: the n-th input moves from the player's slots into the n-th recipe slot; false, with nothing moved, where JEI refuses. */
    @SuppressWarnings("unchecked")
    public <C extends class_1703, R> boolean transfer(IRecipeTransferInfo<C, R> info, C menu, R recipe) {
        // The category's setRecipe gets null focuses here, while JEI passes a focus group that is
        // empty when nothing is focused, so a category that calls methods on its focuses fails
        // only here.
        Layout layout = new Layout();
        ((IRecipeCategory<R>) categories.get(info.getRecipeType())).setRecipe(layout, recipe, null);
        List<class_1735> targets = info.getRecipeSlots(menu, recipe);
        if (targets.size() < layout.inputs.size()) return false;
        List<class_1735> sources = new ArrayList<>();
        for (int input = 0; input < layout.inputs.size(); input++) {
            class_1735 source = null;
            for (class_1735 slot : info.getInventorySlots(menu, recipe)) {
                int promised = Collections.frequency(sources, slot);
                for (class_1799 wanted : layout.inputs.get(input)) {
                    if (source == null && class_1799.method_7984(slot.method_7677(), wanted) && !wanted.method_7960() && slot.method_7677().method_7947() > promised) source = slot;
                }
            }
            if (source == null || !targets.get(input).method_7680(source.method_7677())) return false;
            sources.add(source);
        }
        // What the recipe slots already hold is not moved back into the player's inventory first,
        // as JEI's server side does before it fills them.
        for (int input = 0; input < sources.size(); input++) targets.get(input).method_7673(sources.get(input).method_7671(1));
        return true;
    }
}
