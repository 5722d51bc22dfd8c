/*
 * Drives the vinery, beachparty and meadow block entities through the Game harness. Each helper
 * places a block entity at one fixed position, puts stacks in its slots, ticks it a set number of
 * times and returns it for slot checks. Each test registers only the recipes it needs through
 * game.recipes. The constructor sets the extra-portion chance to zero so output counts are exact,
 * and reset puts it back to 0.25 and empties the meal registry after each test.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import static fyi.fairehaven.letsdodelight.Game.count;
import static fyi.fairehaven.letsdodelight.Game.item;
import static fyi.fairehaven.letsdodelight.Game.of;
import static fyi.fairehaven.letsdodelight.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import com.xirc.mealmastery.config.ServerConfig;
import com.xirc.mealmastery.progression.ProgressionService;
import com.xirc.mealmastery.recipe.CookingMethod;
import com.xirc.mealmastery.recipe.CulinaryRegistries;
import com.xirc.mealmastery.recipe.CulinaryRegistry;
import com.xirc.mealmastery.recipe.MealEntry;
import com.xirc.mealmastery.tracking.CulinaryCredit;

import fyi.fairehaven.letsdodelight.Game;

import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.satisfy.beachparty.core.block.entity.PalmBarBlockEntity;
import net.satisfy.beachparty.core.recipe.PalmBarRecipe;
import net.satisfy.meadow.core.block.entity.CookingCauldronBlockEntity;
import net.satisfy.meadow.core.recipes.CookingCauldronRecipe;
import net.satisfy.vinery.client.gui.handler.ApplePressGuiHandler;
import net.satisfy.vinery.core.block.entity.ApplePressBlockEntity;
import net.satisfy.vinery.core.block.entity.FermentationBarrelBlockEntity;
import net.satisfy.vinery.core.recipe.ApplePressMashingRecipe;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VineryBeachpartyMeadowTest {
    private static final class_1792 GRAPE = item("vinery:red_grape");
    private static final class_1792 WINE = item("vinery:red_wine");
    private static final class_1792 MASH = item("vinery:apple_mash");
    private static final class_1792 COCONUT = item("beachparty:coconut");
    private static final class_1792 COCKTAIL = item("beachparty:cocktail");
    /**
     * WOODEN_MILK names WOODEN_BUCKET as its third argument, and the palm bar test expects one
     * WOODEN_BUCKET with the player after the milk is used.
     */
    private static final class_1792 WOODEN_BUCKET = item("meadow:wooden_bucket", 16, null);
    private static final class_1792 WOODEN_MILK = item("meadow:wooden_milk_bucket", 1, WOODEN_BUCKET);
    private final Game game = new Game();
    private final class_2338 pos = new class_2338(0, 64, 0);

    /**
     * Runs before each test, because JUnit builds one instance per test method.
     */
    VineryBeachpartyMeadowTest() { ServerConfig.BONUSES.extraPortionChanceAtMaxRank = 0; }

    @AfterEach
    void reset() {
        CulinaryRegistries.reload(CulinaryRegistry.EMPTY);
        ServerConfig.BONUSES.extraPortionChanceAtMaxRank = 0.25;
    }

    /**
     * Ingredients fill slots from 1 upward. After 200 ticks the result is looked for in slot 5.
     */
    private FermentationBarrelBlockEntity barrel(class_1799... ingredients) {
        FermentationBarrelBlockEntity barrel = game.place(pos, class_2246.field_10340, new FermentationBarrelBlockEntity(pos, class_2246.field_10340.method_9564()));
        for (int slot = 0; slot < ingredients.length; slot++) barrel.method_5447(slot + 1, ingredients[slot]);
        for (int tick = 0; tick < 200; tick++) barrel.tick(game.world, pos, class_2246.field_10340.method_9564(), barrel);
        return barrel;
    }

    /**
     * In the first recipe the first ingredient accepts grape or field_8279, and the second accepts
     * only grape. The slots hold grape, then field_8279, so wine needs field_8279 to go to the
     * first ingredient and grape to the second, and both slots are used up. The second recipe
     * needs two grape ingredients. One slot holding two grapes fills only one of them, so nothing
     * brews and both grapes stay.
     */
    @Test
    void barrelConsumesThePlannedSlotsAndIsCancelledWithoutAPlan() {
        game.recipes(new FermentationBarrelRecipe(new class_2960("vinery:wine"), false, stack(WINE, 1), of(GRAPE, class_1802.field_8279), of(GRAPE)));
        FermentationBarrelBlockEntity barrel = barrel(stack(GRAPE, 1), stack(class_1802.field_8279, 1));
        assertEquals(WINE, barrel.method_5438(5).method_7909());
        assertTrue(barrel.method_5438(1).method_7960() && barrel.method_5438(2).method_7960());

        game.recipes(new FermentationBarrelRecipe(new class_2960("vinery:wine"), false, stack(WINE, 1), of(GRAPE), of(GRAPE)));
        barrel = barrel(stack(GRAPE, 2));
        assertTrue(barrel.method_5438(5).method_7960());
        assertEquals(2, barrel.method_5438(1).method_7947());
    }

    /**
     * Inputs fill slots from 1 upward. The static tick runs 50 times and the drink lands in slot
     * 0.
     */
    private PalmBarBlockEntity shake(class_1799... inputs) {
        PalmBarBlockEntity bar = game.place(pos, class_2246.field_10340, new PalmBarBlockEntity(pos, class_2246.field_10340.method_9564()));
        for (int slot = 0; slot < inputs.length; slot++) bar.method_5447(slot + 1, inputs[slot]);
        for (int tick = 0; tick < 50; tick++) PalmBarBlockEntity.tick(game.world, pos, class_2246.field_10340.method_9564(), bar);
        return bar;
    }

    /**
     * Slot 1 starts empty and the three ingredients sit in slots 2 to 4. After the cocktail is
     * made, a field_8469 container goes into slot 1, the only free slot. The wooden bucket left by
     * the milk goes to the player placed near the bar.
     */
    @Test
    void palmBarReturnsContainersIntoTheFreeSlotElseToThePlayer() {
        game.recipes(new PalmBarRecipe(new class_2960("beachparty:cocktail"), stack(COCKTAIL, 1), of(class_1802.field_20417), of(WOODEN_MILK), of(COCONUT)));
        class_3222 player = game.player(0.5, 65, 2.5);
        PalmBarBlockEntity bar = shake(class_1799.field_8037, stack(class_1802.field_20417, 1), stack(WOODEN_MILK, 1), stack(COCONUT, 1));
        assertEquals(COCKTAIL, bar.method_5438(0).method_7909());
        assertEquals(class_1802.field_8469, bar.method_5438(1).method_7909());
        for (int slot = 2; slot <= 4; slot++) assertTrue(bar.method_5438(slot).method_7960(), "slot " + slot);
        assertEquals(1, count(player, WOODEN_BUCKET));
    }

    /**
     * The first ingredient accepts field_20417 or coconut, and the slots hold coconut,
     * field_20417, coconut. The plan gives slot 1's coconut to the first ingredient so that every
     * ingredient is filled, and all three slots are consumed. The returned field_8469 container
     * lands in slot 4, the free slot.
     */
    @Test
    void palmBarPlansItsIngredientsAndDropsReturnsWithNobodyNear() {
        game.recipes(new PalmBarRecipe(new class_2960("beachparty:cocktail"), stack(COCKTAIL, 1), of(class_1802.field_20417, COCONUT), of(class_1802.field_20417), of(COCONUT)));
        PalmBarBlockEntity bar = shake(stack(COCONUT, 1), stack(class_1802.field_20417, 1), stack(COCONUT, 1));
        assertEquals(COCKTAIL, bar.method_5438(0).method_7909());
        assertEquals(class_1802.field_8469, bar.method_5438(4).method_7909());
        for (int slot = 1; slot <= 3; slot++) assertTrue(bar.method_5438(slot).method_7960(), "slot " + slot);
    }

    /**
     * Replaces the registry with apple mash alone, tracked under the one method given, so each
     * test picks whether taking mash matches the method the press credits.
     */
    private static void trackMash(String method) {
        class_2960 mash = new class_2960("vinery:apple_mash");
        CulinaryRegistries.reload(new CulinaryRegistry(Map.of(mash, new MealEntry(mash, List.of(CookingMethod.of(new class_2960(method)))))));
    }

    /**
     * Four apples ticked 120 times leave three mash in slot 1, and the NBT records all three as
     * pending under LDDPendingAppleMash. The first click takes 2 of the 3 onto the cursor, which
     * gives one menu credit of 2 under apple_mashing with apple as the used ingredient.
     */
    @Test
    void takingMashOutOfThePressCreditsWhatLeftTheSlotUpToWhatWasPending() {
        trackMash("vinery:apple_mashing");
        game.recipes(new ApplePressMashingRecipe(new class_2960("vinery:apple_mash"), stack(MASH, 1), of(class_1802.field_8279)));
        ApplePressBlockEntity press = game.place(pos, class_2246.field_10340, new ApplePressBlockEntity(pos, class_2246.field_10340.method_9564()));
        press.method_5447(0, stack(class_1802.field_8279, 4));
        for (int tick = 0; tick < 120; tick++) press.tick(game.world, pos, class_2246.field_10340.method_9564(), press);
        assertEquals(3, press.method_5438(1).method_7947());
        assertEquals(3, press.method_38244().method_10550("LDDPendingAppleMash"));

        class_3222 player = game.player(0.5, 65, 2.5);
        ApplePressGuiHandler menu = new ApplePressGuiHandler(1, player.method_31548(), press);
        menu.method_7593(1, 1, class_1713.field_7790, player);
        assertEquals(2, menu.method_34255().method_7947());
        List<CulinaryCredit> credits = ProgressionService.prepared(player.method_5667());
        assertEquals(2, credits.get(0).amount());
        assertEquals("vinery:apple_mashing", credits.get(0).method().toString());
        assertEquals(CulinaryCredit.Source.MENU, credits.get(0).source());
        assertEquals(Set.of(new class_2960("minecraft:apple")), credits.get(0).usedIngredients());

        // Mash taken out another way is no longer pending: a shift-click then credits nothing.
        press.method_5434(1, 1);
        for (int tick = 0; tick < 40; tick++) press.tick(game.world, pos, class_2246.field_10340.method_9564(), press);
        press.method_5447(1, stack(MASH, 2));
        // Two mash leave the slot and reach the player, but the second credit is only 1: it is
        // capped by what was still pending, not by what moved.
        menu.method_7593(1, 0, class_1713.field_7794, player);
        assertEquals(2, count(player, MASH));
        assertEquals(2, ProgressionService.prepared(player.method_5667()).size());
        assertEquals(1, ProgressionService.prepared(player.method_5667()).get(1).amount());
    }

    /**
     * Mash is tracked only under apple_press here, while the press credits under apple_mashing.
     * Taking the one mash pressed from a single apple therefore gives the item but no credit.
     */
    @Test
    void mashWithoutTheMashingMethodIsNotCredited() {
        trackMash("vinery:apple_press");
        game.recipes(new ApplePressMashingRecipe(new class_2960("vinery:apple_mash"), stack(MASH, 1), of(class_1802.field_8279)));
        ApplePressBlockEntity press = game.place(pos, class_2246.field_10340, new ApplePressBlockEntity(pos, class_2246.field_10340.method_9564()));
        press.method_5447(0, stack(class_1802.field_8279, 1));
        for (int tick = 0; tick < 40; tick++) press.tick(game.world, pos, class_2246.field_10340.method_9564(), press);
        class_3222 player = game.player(0.5, 65, 2.5);
        new ApplePressGuiHandler(1, player.method_31548(), press).method_7593(1, 0, class_1713.field_7794, player);
        assertEquals(1, count(player, MASH));
        assertTrue(ProgressionService.prepared(player.method_5667()).isEmpty());
    }

    /**
     * The fluid item goes into slot 7, and one tick is enough for the cauldron to take it. Each
     * call builds a new block entity, so each check starts from an empty cauldron.
     */
    private CookingCauldronBlockEntity cauldron(class_1799 fluid) {
        CookingCauldronBlockEntity cauldron = game.place(pos, class_2246.field_10340, new CookingCauldronBlockEntity(pos, class_2246.field_10340.method_9564()));
        cauldron.method_5447(7, fluid);
        cauldron.tick(game.world, pos, class_2246.field_10340.method_9564());
        return cauldron;
    }

    /**
     * A plain water bottle raises the level to 25 and leaves a field_8469 container in slot 7. A
     * bottle tagged as an awkward potion and a water bottle with a custom speed effect are both
     * refused, so the level stays 0.
     */
    @Test
    void cauldronTakesOnlyPlainWaterBottlesAndGivesTheBottleBack() {
        CookingCauldronBlockEntity cauldron = cauldron(Game.water());
        assertEquals(25, cauldron.getFluidLevel());
        assertEquals(class_1802.field_8469, cauldron.method_5438(7).method_7909());

        class_1799 awkward = new class_1799(class_1802.field_8574);
        awkward.method_7948().method_10582("Potion", "minecraft:awkward");
        assertEquals(0, cauldron(awkward).getFluidLevel());
        class_1799 spiced = Game.water();
        class_2499 effects = new class_2499();
        class_2487 effect = new class_2487();
        effect.method_10582("Id", "minecraft:speed");
        effects.add(effect);
        spiced.method_7948().method_10566("CustomPotionEffects", effects);
        assertEquals(0, cauldron(spiced).getFluidLevel());
    }

    /**
     * Stew already sits in slot 0 and field_8861 in slot 1. After 100 ticks slot 0 holds 2 stew,
     * so slot 0 serves as the output and matching starts at slot 1.
     */
    @Test
    void cauldronRecipesMatchFromTheFirstIngredientSlot() {
        class_1792 stew = item("meadow:cheese_stew");
        game.recipes(new CookingCauldronRecipe(new class_2960("meadow:cheese_stew"), stack(stew, 1), of(class_1802.field_8861)));
        CookingCauldronBlockEntity cauldron = cauldron(Game.water());
        cauldron.method_5447(0, stack(stew, 1));
        cauldron.method_5447(1, stack(class_1802.field_8861, 1));
        for (int tick = 0; tick < 100; tick++) cauldron.tick(game.world, pos, class_2246.field_10340.method_9564());
        assertEquals(2, cauldron.method_5438(0).method_7947());
    }
}
