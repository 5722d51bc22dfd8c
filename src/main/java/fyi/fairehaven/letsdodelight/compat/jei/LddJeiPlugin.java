/*
 * JEI plugin that adds catalysts and recipe-transfer handlers for cooking stations from optional
 * mods. Stove catalysts use directly linked classes and are guarded against LinkageError. Cooking
 * pot and roaster types, and the station items from farm_and_charm, candlelight and bakery, are
 * found by class and field name. Each station sits in its own try, so a missing one skips only
 * itself. Transfer handlers pair a menu class with a recipe type through SixSlotTransfer, which
 * maps recipe ingredients onto fixed menu slot indices.
 */
package fyi.fairehaven.letsdodelight.compat.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.satisfy.candlelight.core.registry.ObjectRegistry;
import net.satisfy.farm_and_charm.core.compat.jei.category.StoveCategory;

public final class LddJeiPlugin implements IModPlugin {
    private static final String FARM = "net.satisfy.farm_and_charm";
    private static final String CANDLE = "net.satisfy.candlelight";
    private static final String BAKERY = "net.satisfy.bakery";

    @Override public class_2960 getPluginUid() {
        return new class_2960("letsdodelight:pot_pan_jei");
    }

    @Override public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Runs before the reflective block and outside its try, so stove catalysts are added even
        // when the pot or roaster types cannot be found.
        registerStoves(registration);
        try {
            RecipeType<?> cookingPot = (RecipeType<?>) Class.forName(FARM + ".core.compat.jei.category.CookingPotCategory")
                    .getField("COOKING_POT").get(null);
            RecipeType<?> roaster = (RecipeType<?>) Class.forName(FARM + ".core.compat.jei.category.RoasterCategory")
                    .getField("ROASTER").get(null);
            // A null type field leaves all five stations unregistered.
            if (cookingPot == null || roaster == null) {
                return;
            }
            addStation(registration, cookingPot, FARM + ".core.registry.ObjectRegistry", "COOKING_POT");
            addStation(registration, roaster, FARM + ".core.registry.ObjectRegistry", "ROASTER");
            // Candlelight's COOKING_PAN is listed under the roaster type, and bakery's
            // SMALL_COOKING_POT under the cooking pot type.
            addStation(registration, cookingPot, CANDLE + ".core.registry.ObjectRegistry", "COOKING_POT");
            addStation(registration, roaster, CANDLE + ".core.registry.ObjectRegistry", "COOKING_PAN");
            addStation(registration, cookingPot, BAKERY + ".core.registry.ObjectRegistry", "SMALL_COOKING_POT");
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // Optional compat classes may be missing; the plugin carries on without them.
        }
    }

    @Override public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        try {
            // The roaster pair is registered first. An exception there leaves the cooking pot pair
            // unregistered, since both share one try.
            registerTransfer(registration, FARM + ".client.gui.handler.RoasterGuiHandler",
                    FARM + ".core.compat.jei.category.RoasterCategory", "ROASTER");
            registerTransfer(registration, FARM + ".client.gui.handler.CookingPotGuiHandler",
                    FARM + ".core.compat.jei.category.CookingPotCategory", "COOKING_POT");
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // The upstream UI and JEI category classes are optional.
        }
    }

    private static void registerTransfer(IRecipeTransferRegistration registration, String menuClass,
                                         String categoryClass, String typeName) throws ReflectiveOperationException {
        // asSubclass throws ClassCastException unless the named class extends class_1703.
        Class<? extends class_1703> menu = Class.forName(menuClass).asSubclass(class_1703.class);
        RecipeType<?> type = recipeType(categoryClass, typeName);
        if (type != null) {
            registration.addRecipeTransferHandler(new SixSlotTransfer(menu, type));
        }
    }

    private static RecipeType<?> recipeType(String categoryClass, String typeName)
            throws ReflectiveOperationException {
        // Passing null as the target works only because the field read is static.
        return (RecipeType<?>) Class.forName(categoryClass).getField(typeName).get(null);
    }

    private static void addStation(IRecipeCatalystRegistration registration, RecipeType<?> type,
                                   String registryClass, String field) {
        try {
            // Resolve the registry entry and its value reflectively so the owning mod need not be present.
            Object supplier = Class.forName(registryClass).getField(field).get(null);
            // get is looked up on the RegistrySupplier class and invoked on the field's value.
            Object value = Class.forName("dev.architectury.registry.registries.RegistrySupplier")
                    .getMethod("get").invoke(supplier);
            // Only a class_1935 value becomes a catalyst; anything else is skipped without notice.
            if (value instanceof class_1935 item) {
                registration.addRecipeCatalyst(item, type);
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // Optional upstream classes or fields may be missing.
        }
    }

    private static void registerStoves(IRecipeCatalystRegistration registration) {
        try {
            // Eleven stoves, each stack obtained through method_8389 and then method_7854, all go
            // under the single StoveCategory.STOVE type. A LinkageError partway through keeps the
            // stoves already added.
            registration.addRecipeCatalyst(ObjectRegistry.BAMBOO_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
            registration.addRecipeCatalyst(ObjectRegistry.BASALT_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
            registration.addRecipeCatalyst(ObjectRegistry.COBBLESTONE_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
            registration.addRecipeCatalyst(ObjectRegistry.DEEPSLATE_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
            registration.addRecipeCatalyst(ObjectRegistry.END_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
            registration.addRecipeCatalyst(ObjectRegistry.GRANITE_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
            registration.addRecipeCatalyst(ObjectRegistry.MUD_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
            registration.addRecipeCatalyst(ObjectRegistry.QUARTZ_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
            registration.addRecipeCatalyst(ObjectRegistry.RED_NETHER_BRICKS_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
            registration.addRecipeCatalyst(ObjectRegistry.SANDSTONE_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
            registration.addRecipeCatalyst(ObjectRegistry.STONE_BRICKS_STOVE.get().method_8389().method_7854(),
                    StoveCategory.STOVE);
        } catch (LinkageError ignored) {
            // Missing stove classes must not block the pot and roaster catalysts.
        }
    }

    /**
     * Transfer description for one menu class and recipe type; the recipe stays a plain Object and
     * is read reflectively.
     */
    private static final class SixSlotTransfer implements IRecipeTransferInfo<class_1703, Object> {
        private final Class<? extends class_1703> menu;
        private final RecipeType<Object> type;

        @SuppressWarnings("unchecked")
        SixSlotTransfer(Class<? extends class_1703> menu, RecipeType<?> type) {
            this.menu = menu;
            this.type = (RecipeType<Object>) type;
        }

        @Override public Class<? extends class_1703> getContainerClass() {
            return menu;
        }

        @Override public Optional<class_3917<class_1703>> getMenuType() {
            // No menu type is given, so matching relies on the container class.
            return Optional.empty();
        }

        @Override public RecipeType<Object> getRecipeType() {
            return type;
        }

        @Override public boolean canHandle(class_1703 container, Object recipe) {
            // Checks only the container's class; the recipe is not inspected.
            return menu.isInstance(container);
        }

        @Override public List<class_1735> getRecipeSlots(class_1703 container, Object recipe) {
            List<class_1735> slots = new ArrayList<>();
            // The container slot 0, when the recipe shows a container input, followed by one slot
            // per ingredient, at most six.
            int input = ingredientCount(recipe);
            // Example: a recipe with three ingredients that requires a container gives slots 0, 1,
            // 2 and 3. If isContainerRequired returns false, it gives 1, 2 and 3.
            if (showsContainer(recipe)) {
                slots.add(container.method_7611(0));
            }
            for (int index = 1; index <= Math.min(input, 6); index++) {
                slots.add(container.method_7611(index));
            }
            return slots;
        }

        @Override public List<class_1735> getInventorySlots(class_1703 container, Object recipe) {
            List<class_1735> slots = new ArrayList<>(36);
            // Menu slots 8 through 43, 36 in all, are offered as the source of ingredients.
            for (int index = 8; index < 44; index++) {
                slots.add(container.method_7611(index));
            }
            return slots;
        }

        /** Pot recipes show their container only when they require one; roaster recipes always do. */
        private static boolean showsContainer(Object recipe) {
            try {
                // Any result other than Boolean.FALSE counts as showing a container, including
                // null or a failed lookup, which covers recipes with no isContainerRequired
                // method.
                return !Boolean.FALSE.equals(recipe.getClass().getMethod("isContainerRequired").invoke(recipe));
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                return true;
            }
        }

        private static int ingredientCount(Object recipe) {
            try {
                // The size of the method_8117 list, capped at 6; a failure to read it also gives
                // 6.
                return Math.min(((List<?>) recipe.getClass().getMethod("method_8117").invoke(recipe)).size(), 6);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                return 6;
            }
        }
    }
}
