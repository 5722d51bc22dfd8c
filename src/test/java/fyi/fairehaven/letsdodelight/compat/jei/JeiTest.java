package fyi.fairehaven.letsdodelight.compat.jei;

import static fyi.fairehaven.letsdodelight.Game.item;
import static fyi.fairehaven.letsdodelight.Game.of;
import static fyi.fairehaven.letsdodelight.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import fyi.fairehaven.letsdodelight.Game;
import fyi.fairehaven.letsdodelight.WithoutMods;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import mezz.jei.library.startup.JeiStarter;
import mezz.jei.library.startup.JeiStarter.BasicTransfer;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.satisfy.beachparty.client.gui.handler.PalmBarGuiHandler;
import net.satisfy.brewery.core.block.property.BrewMaterial;
import net.satisfy.brewery.core.recipe.BrewingRecipe;
import net.satisfy.brewery.core.registry.ObjectRegistry;
import net.satisfy.farm_and_charm.client.gui.handler.CookingPotGuiHandler;
import net.satisfy.farm_and_charm.client.gui.handler.RoasterGuiHandler;
import net.satisfy.farm_and_charm.core.block.entity.CookingPotBlockEntity;
import net.satisfy.farm_and_charm.core.compat.jei.category.CookingPotCategory;
import net.satisfy.farm_and_charm.core.compat.jei.category.RoasterCategory;
import net.satisfy.farm_and_charm.core.compat.jei.category.StoveCategory;
import net.satisfy.farm_and_charm.core.recipe.CookingPotRecipe;
import net.satisfy.meadow.client.gui.handler.CookingCauldronGuiHandler;
import net.satisfy.vinery.client.gui.handler.ApplePressGuiHandler;
import net.satisfy.vinery.client.gui.handler.FermentationBarrelGuiHandler;
import net.satisfy.vinery.core.compat.jei.VineryJEIPlugin;
import net.satisfy.vinery.core.compat.jei.transfer.FermentationTransferInfo;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JeiTest {
    private static final class_1792 CORN = item("farm_and_charm:corn");
    private static final class_1792 BOTTLE = item("vinery:wine_bottle");
    private final Game game = new Game();
    private final class_3222 player = game.player(0, 64, 0);

    JeiTest() {
        game.recipes(new BrewingRecipe(new class_2960("brewery:wheat"), BrewMaterial.WOOD, new class_1799(ObjectRegistry.BEER_WHEAT.get()), of(CORN)),
                new BrewingRecipe(new class_2960("brewery:haley"), BrewMaterial.COPPER, new class_1799(ObjectRegistry.BEER_WHEAT.get()), of(CORN)));
        class_310.method_1551().field_1687 = game.world;
    }

    @AfterEach
    void leave() { class_310.method_1551().field_1687 = null; }

    private static <T> T transfer(JeiStarter jei, Class<T> type, Class<?> menu) {
        for (IRecipeTransferInfo<?, ?> info : jei.transfers) {
            if (type.isInstance(info) && info.getContainerClass() == menu) return type.cast(info);
        }
        throw new AssertionError("no transfer handler for " + menu);
    }

    private static List<Integer> indices(List<class_1735> slots) { return slots.stream().map(slot -> slot.field_7874).toList(); }

    private static List<class_1792> items(List<class_1799> stacks) { return stacks.stream().map(class_1799::method_7909).toList(); }

    @Test
    @SuppressWarnings("unchecked")
    void modPluginRegistersStationCatalystsAndPotTransfersThatJeiCanFill() {
        JeiStarter jei = JeiStarter.start();
        assertEquals(11, jei.catalysts.get(StoveCategory.STOVE).size());
        assertEquals(List.of(net.satisfy.farm_and_charm.core.registry.ObjectRegistry.COOKING_POT.get().method_8389(),
                net.satisfy.candlelight.core.registry.ObjectRegistry.COOKING_POT.get().method_8389(),
                net.satisfy.bakery.core.registry.ObjectRegistry.SMALL_COOKING_POT.get().method_8389()), items(jei.catalysts.get(CookingPotCategory.COOKING_POT)));
        assertEquals(2, jei.catalysts.get(RoasterCategory.ROASTER).size());

        class_2338 pos = new class_2338(0, 63, 0);
        CookingPotBlockEntity pot = game.place(pos, class_2246.field_10340, new CookingPotBlockEntity(pos, class_2246.field_10340.method_9564()));
        CookingPotGuiHandler menu = new CookingPotGuiHandler(1, player.method_31548(), pot);
        IRecipeTransferInfo<class_1703, Object> info = transfer(jei, IRecipeTransferInfo.class, CookingPotGuiHandler.class);
        CookingPotRecipe soup = new CookingPotRecipe(new class_2960("farm_and_charm:soup"), stack(CORN, 1), class_1799.field_8037, of(CORN), of(class_1802.field_8103));
        assertEquals(List.of(8, 43), List.of(info.getInventorySlots(menu, soup).get(0).field_7874, info.getInventorySlots(menu, soup).get(35).field_7874));
        player.method_31548().method_5447(0, stack(CORN, 2));
        player.method_31548().method_5447(1, stack(class_1802.field_8103, 1));
        assertTrue(jei.transfer(info, menu, soup));
        assertEquals(CORN, pot.method_5438(0).method_7909());
        assertEquals(class_1802.field_8103, pot.method_5438(1).method_7909());

        CookingPotRecipe stew = new CookingPotRecipe(new class_2960("farm_and_charm:stew"), stack(CORN, 1), stack(class_1802.field_8428, 1), of(CORN));
        player.method_31548().method_5447(2, stack(class_1802.field_8428, 1));
        assertEquals(List.of(0, 1), indices(info.getRecipeSlots(menu, stew)));
        assertTrue(jei.transfer(info, menu, stew));
        assertEquals(class_1802.field_8428, pot.method_5438(6).method_7909());
        assertTrue(transfer(jei, IRecipeTransferInfo.class, RoasterGuiHandler.class).canHandle(new RoasterGuiHandler(2, player.method_31548(), pot), stew));
    }

    @Test
    void aMissingCandlelightSkipsOnlyItsStations() throws Exception {
        ClassLoader game = new WithoutMods(Set.of("candlelight"), Set.of("net.satisfy.candlelight."), LddJeiPlugin.class.getName());
        IModPlugin plugin = (IModPlugin) game.loadClass(LddJeiPlugin.class.getName()).getDeclaredConstructor().newInstance();
        JeiStarter jei = JeiStarter.start(List.of(plugin));
        assertFalse(jei.catalysts.containsKey(StoveCategory.STOVE));
        assertEquals(2, jei.catalysts.get(CookingPotCategory.COOKING_POT).size());
        assertEquals(1, jei.catalysts.get(RoasterCategory.ROASTER).size());
    }

    @Test
    void breweryShowsOneCategoryPerStationTier() {
        JeiStarter jei = JeiStarter.start();
        for (BrewMaterial material : BrewMaterial.values()) {
            RecipeType<BrewingRecipe> type = BreweryTierCategories.type(material);
            assertEquals("block.brewery." + material.name().toLowerCase().replace("wood", "wooden") + "_brewingstation", jei.categories.get(type).getTitle().getString());
            assertEquals(1, jei.catalysts.get(type).size());
            assertEquals(material == BrewMaterial.NETHERITE ? 0 : 1, jei.recipes.get(type).size());
            for (Object recipe : jei.recipes.get(type)) assertEquals(material, ((BrewingRecipe) recipe).getMaterial());
        }
        assertFalse(jei.categories.containsKey(net.satisfy.brewery.core.compat.jei.category.BrewingStationCategory.BREWING));
    }

    @Test
    void vineryTransfersTheBottleOnlyForRecipesThatNeedIt() {
        JeiStarter jei = JeiStarter.start();
        FermentationBarrelGuiHandler menu = new FermentationBarrelGuiHandler(1, player.method_31548(), player.method_31548());
        FermentationTransferInfo info = transfer(jei, FermentationTransferInfo.class, FermentationBarrelGuiHandler.class);
        FermentationBarrelRecipe plain = new FermentationBarrelRecipe(new class_2960("vinery:juice"), false, stack(CORN, 1), of(CORN), of(CORN));
        FermentationBarrelRecipe wine = new FermentationBarrelRecipe(new class_2960("vinery:wine"), true, stack(CORN, 1), of(CORN), of(CORN));
        assertEquals(List.of(1, 2), indices(info.getRecipeSlots(menu, plain)));
        assertEquals(List.of(1, 2, 4), indices(info.getRecipeSlots(menu, wine)));

        JeiStarter.Layout layout = new JeiStarter.Layout();
        VineryJEIPlugin.buildSlotsFromRecipe(layout, plain);
        assertEquals(2, layout.inputs.size());
        layout = new JeiStarter.Layout();
        VineryJEIPlugin.buildSlotsFromRecipe(layout, wine);
        assertEquals(List.of(BOTTLE), items(layout.inputs.get(2)));

        List<List<Integer>> press = jei.transfers.stream().filter(handler -> handler.getContainerClass() == ApplePressGuiHandler.class)
                .map(handler -> (BasicTransfer<?, ?>) handler)
                .map(handler -> List.of(handler.recipeSlotStart(), handler.recipeSlotCount(), handler.inventorySlotStart(), handler.inventorySlotCount())).toList();
        assertEquals(List.of(List.of(0, 1, 4, 36), List.of(1, 2, 4, 36)), press);
    }

    @Test
    void palmBarAndCauldronTransfersTakeThePlayerInventoryFromTheirMenus() {
        JeiStarter jei = JeiStarter.start();
        assertEquals(5, transfer(jei, BasicTransfer.class, PalmBarGuiHandler.class).inventorySlotStart());
        assertEquals(8, transfer(jei, BasicTransfer.class, CookingCauldronGuiHandler.class).inventorySlotStart());
        assertEquals(2, transfer(jei, BasicTransfer.class, net.satisfy.beachparty.client.gui.handler.MiniFridgeGuiHandler.class).inventorySlotStart());
    }
}
