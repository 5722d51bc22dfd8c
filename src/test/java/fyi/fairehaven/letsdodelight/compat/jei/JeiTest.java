/*
 * Tests that start JEI through JeiStarter and check what the mod's plugin registers: station
 * catalysts, one Brewery category per station tier, and recipe transfer handlers that move items
 * from the player into real station menus. The constructor registers a WOOD and a COPPER
 * BrewingRecipe and points the client instance's field_1687 at the test world; leave sets it back
 * to null after each test. transfer looks up a registered handler by class and menu; indices and
 * items reduce slots and stacks to lists that can be compared. Each transfer draws from the
 * player's inventory, so tests seed exact inventory slots before calling jei.transfer.
 */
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
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.satisfy.beachparty.client.gui.handler.PalmBarGuiHandler;
import net.satisfy.beachparty.core.block.entity.PalmBarBlockEntity;
import net.satisfy.beachparty.core.recipe.PalmBarRecipe;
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
import net.satisfy.meadow.core.block.entity.CookingCauldronBlockEntity;
import net.satisfy.meadow.core.recipes.CookingCauldronRecipe;
import net.satisfy.vinery.client.gui.handler.ApplePressGuiHandler;
import net.satisfy.vinery.client.gui.handler.FermentationBarrelGuiHandler;
import net.satisfy.vinery.core.block.entity.ApplePressBlockEntity;
import net.satisfy.vinery.core.block.entity.FermentationBarrelBlockEntity;
import net.satisfy.vinery.core.compat.jei.transfer.FermentationTransferInfo;
import net.satisfy.vinery.core.recipe.ApplePressFermentingRecipe;
import net.satisfy.vinery.core.recipe.ApplePressMashingRecipe;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JeiTest {
    private static final class_1792 CORN = item("farm_and_charm:corn");
    private static final class_1792 BOTTLE = item("vinery:wine_bottle");
    private static final class_1792 MASH = item("vinery:apple_mash");
    private static final class_2338 POS = new class_2338(0, 63, 0);
    private static final class_2680 STONE = class_2246.field_10340.method_9564();
    private final Game game = new Game();
    private final class_3222 player = game.player(0, 64, 0);

    JeiTest() {
        game.recipes(new BrewingRecipe(new class_2960("brewery:wheat"), BrewMaterial.WOOD, new class_1799(ObjectRegistry.BEER_WHEAT.get()), of(CORN)),
                new BrewingRecipe(new class_2960("brewery:haley"), BrewMaterial.COPPER, new class_1799(ObjectRegistry.BEER_WHEAT.get()), of(CORN)));
        // The client's field_1687 is static state shared across tests, so leave must clear it
        // after each one; otherwise a later test would see this test's world.
        class_310.method_1551().field_1687 = game.world;
    }

    @AfterEach
    void leave() { class_310.method_1551().field_1687 = null; }

    /**
     * Scans jei.transfers in registration order and returns the first handler that is an instance
     * of type and whose container class equals menu exactly (a subclass does not count). If none
     * matches, it throws AssertionError naming the menu, which fails the test.
     */
    private static <T> T transfer(JeiStarter jei, Class<T> type, Class<?> menu) {
        for (IRecipeTransferInfo<?, ?> info : jei.transfers) {
            if (type.isInstance(info) && info.getContainerClass() == menu) return type.cast(info);
        }
        throw new AssertionError("no transfer handler for " + menu);
    }

    /**
     * Slots are compared by their field_7874 value rather than by identity, so expected lists can
     * be written as plain integers.
     */
    private static List<Integer> indices(List<class_1735> slots) { return slots.stream().map(slot -> slot.field_7874).toList(); }

    private static List<class_1792> items(List<class_1799> stacks) { return stacks.stream().map(class_1799::method_7909).toList(); }

    @Test
    @SuppressWarnings("unchecked")
    void modPluginRegistersStationCatalystsAndPotTransfersThatJeiCanFill() {
        JeiStarter jei = JeiStarter.start();
        // The stove category expects 11 catalysts. The cooking pot category expects three
        // catalysts in this exact order: the farm_and_charm pot, the candlelight pot and the
        // bakery small pot. The roaster category expects two.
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
        // The first inventory slot offered for this menu has field_7874 8 and the 36th (index 35)
        // has 43, so the handler exposes 36 player slots, 8 through 43.
        assertEquals(List.of(8, 43), List.of(info.getInventorySlots(menu, soup).get(0).field_7874, info.getInventorySlots(menu, soup).get(35).field_7874));
        // Player slot 0 holds two CORN and slot 1 holds one field_8103; after the transfer, pot
        // slots 0 and 1 hold them in the recipe's ingredient order.
        player.method_31548().method_5447(0, stack(CORN, 2));
        player.method_31548().method_5447(1, stack(class_1802.field_8103, 1));
        assertTrue(jei.transfer(info, menu, soup));
        assertEquals(CORN, pot.method_5438(0).method_7909());
        assertEquals(class_1802.field_8103, pot.method_5438(1).method_7909());

        CookingPotRecipe stew = new CookingPotRecipe(new class_2960("farm_and_charm:stew"), stack(CORN, 1), stack(class_1802.field_8428, 1), of(CORN));
        player.method_31548().method_5447(2, stack(class_1802.field_8428, 1));
        // Stew has a single ingredient plus a field_8428 container, yet getRecipeSlots returns the
        // two menu slots 0 and 1. After the transfer, the container taken from player slot 2 lands
        // in pot slot 6.
        assertEquals(List.of(0, 1), indices(info.getRecipeSlots(menu, stew)));
        assertTrue(jei.transfer(info, menu, stew));
        assertEquals(class_1802.field_8428, pot.method_5438(6).method_7909());
        // The roaster handler's canHandle accepts the cooking-pot stew recipe on a
        // RoasterGuiHandler built over the same pot.
        assertTrue(transfer(jei, IRecipeTransferInfo.class, RoasterGuiHandler.class).canHandle(new RoasterGuiHandler(2, player.method_31548(), pot), stew));
    }

    @Test
    void aMissingCandlelightSkipsOnlyItsStations() throws Exception {
        // A WithoutMods loader is built from the candlelight id, the net.satisfy.candlelight.
        // package prefix and the plugin's class name, and the plugin is instantiated through that
        // loader. Compared with the full run above, the stove category has no catalyst entry at
        // all, the cooking pot drops from 3 to 2 and the roaster drops from 2 to 1.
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
        // Each BrewMaterial must map to its own category whose title string equals the lowercased
        // name with wood replaced by wooden; for example, WOOD gives
        // block.brewery.wooden_brewingstation.
        for (BrewMaterial material : BrewMaterial.values()) {
            RecipeType<BrewingRecipe> type = BreweryTierCategories.type(material);
            assertEquals("block.brewery." + material.name().toLowerCase().replace("wood", "wooden") + "_brewingstation", jei.categories.get(type).getTitle().getString());
            assertEquals(1, jei.catalysts.get(type).size());
            // Every tier except NETHERITE lists exactly one recipe and NETHERITE lists none; the
            // inner loop checks that each listed recipe carries that tier's material.
            assertEquals(material == BrewMaterial.NETHERITE ? 0 : 1, jei.recipes.get(type).size());
            for (Object recipe : jei.recipes.get(type)) assertEquals(material, ((BrewingRecipe) recipe).getMaterial());
        }
        // The Brewery's own single BREWING category must not be registered alongside the per-tier
        // ones.
        assertFalse(jei.categories.containsKey(net.satisfy.brewery.core.compat.jei.category.BrewingStationCategory.BREWING));
    }

    @Test
    @SuppressWarnings("unchecked")
    void vineryTransfersTheBottleOnlyForRecipesThatNeedItAndARefusedTransferMovesNothing() {
        JeiStarter jei = JeiStarter.start();
        FermentationBarrelBlockEntity barrel = new FermentationBarrelBlockEntity(POS, STONE);
        FermentationBarrelGuiHandler menu = new FermentationBarrelGuiHandler(1, player.method_31548(), barrel);
        FermentationTransferInfo info = transfer(jei, FermentationTransferInfo.class, FermentationBarrelGuiHandler.class);
        FermentationBarrelRecipe plain = new FermentationBarrelRecipe(new class_2960("vinery:juice"), false, stack(CORN, 1), of(CORN), of(CORN));
        FermentationBarrelRecipe wine = new FermentationBarrelRecipe(new class_2960("vinery:wine"), true, stack(CORN, 1), of(CORN), of(CORN));
        // For a recipe built with true, the recipe slots are 1, 2 and 4: two ingredient slots plus
        // slot 4, which receives the bottle.
        assertEquals(List.of(1, 2, 4), indices(info.getRecipeSlots(menu, wine)));

        player.method_31548().method_5447(0, stack(CORN, 2));
        // With two CORN but no BOTTLE, the transfer returns false, the barrel stays empty
        // (method_5442) and player slot 0 still holds 2, so a refused transfer moves nothing.
        assertFalse(jei.transfer(info, menu, wine));
        assertTrue(barrel.method_5442());
        assertEquals(2, player.method_31548().method_5438(0).method_7947());
        player.method_31548().method_5447(1, stack(BOTTLE, 1));
        assertTrue(jei.transfer(info, menu, wine));
        // Once a BOTTLE is in player slot 1, the transfer succeeds and barrel slots 1–4 read CORN,
        // CORN, field_8162, BOTTLE, with the bottle in the fourth position.
        assertEquals(List.of(CORN, CORN, class_1802.field_8162, BOTTLE), items(barrel.getItems().subList(1, 5)));
        player.method_31548().method_5447(0, stack(CORN, 2));
        // The recipe built with false succeeds on a fresh barrel even though the player now has no
        // BOTTLE left.
        assertTrue(jei.transfer(info, new FermentationBarrelGuiHandler(2, player.method_31548(), new FermentationBarrelBlockEntity(POS, STONE)), plain));

        ApplePressBlockEntity press = new ApplePressBlockEntity(POS, STONE);
        ApplePressGuiHandler pressMenu = new ApplePressGuiHandler(3, player.method_31548(), press);
        // The press has two handlers for the same menu class; the test assumes registration order
        // puts the mashing handler at index 0 and the fermenting one at index 1.
        List<IRecipeTransferInfo<class_1703, Object>> pressTransfers = jei.transfers.stream().filter(handler -> handler.getContainerClass() == ApplePressGuiHandler.class)
                .map(handler -> (IRecipeTransferInfo<class_1703, Object>) handler).toList();
        player.method_31548().method_5447(8, stack(class_1802.field_8279, 1));
        player.method_31548().method_5447(7, stack(MASH, 1));
        player.method_31548().method_5447(6, stack(BOTTLE, 1));
        assertTrue(jei.transfer(pressTransfers.get(0), pressMenu, new ApplePressMashingRecipe(new class_2960("vinery:mash"), stack(MASH, 1), of(class_1802.field_8279))));
        assertTrue(jei.transfer(pressTransfers.get(1), pressMenu, new ApplePressFermentingRecipe(new class_2960("vinery:cider"), true, stack(CORN, 1), of(MASH))));
        // After both transfers, press slots 0–2 hold field_8279, MASH and BOTTLE, taken from
        // player slots 8, 7 and 6.
        assertEquals(List.of(class_1802.field_8279, MASH, BOTTLE), items(press.getItems().subList(0, 3)));
    }

    @Test
    void palmBarAndCauldronTransfersTakeThePlayerInventoryFromTheirMenus() {
        JeiStarter jei = JeiStarter.start();
        PalmBarBlockEntity bar = new PalmBarBlockEntity(POS, STONE);
        CookingCauldronBlockEntity cauldron = new CookingCauldronBlockEntity(POS, STONE);
        // Three CORN in player slot 8 serve both stations: the palm bar recipe takes two and the
        // cauldron recipe takes one, which is why slot 8 is empty at the end.
        player.method_31548().method_5447(8, stack(CORN, 3));
        assertTrue(jei.transfer(transfer(jei, BasicTransfer.class, PalmBarGuiHandler.class), new PalmBarGuiHandler(1, player.method_31548(), bar),
                new PalmBarRecipe(new class_2960("beachparty:corn_cocktail"), stack(CORN, 1), of(CORN), of(CORN))));
        assertTrue(jei.transfer(transfer(jei, BasicTransfer.class, CookingCauldronGuiHandler.class), new CookingCauldronGuiHandler(2, player.method_31548(), cauldron),
                new CookingCauldronRecipe(new class_2960("meadow:corn_stew"), stack(CORN, 1), of(CORN))));
        assertEquals(List.of(CORN, CORN, class_1802.field_8162), items(bar.getItems().subList(1, 4)));
        // The palm bar fills slots 1 and 2 and leaves slot 3 as field_8162; the cauldron puts its
        // single CORN in slot 1, between two field_8162 slots.
        assertEquals(List.of(class_1802.field_8162, CORN, class_1802.field_8162), items(cauldron.getItems().subList(0, 3)));
        assertTrue(player.method_31548().method_5438(8).method_7960());
        // The MiniFridge handler is looked up only to check its inventorySlotStart, which must be
        // 2.
        assertEquals(2, transfer(jei, BasicTransfer.class, net.satisfy.beachparty.client.gui.handler.MiniFridgeGuiHandler.class).inventorySlotStart());
    }
}
