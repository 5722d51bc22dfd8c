package fyi.fairehaven.letsdodelight.compat;

import static fyi.fairehaven.letsdodelight.Game.count;
import static fyi.fairehaven.letsdodelight.Game.item;
import static fyi.fairehaven.letsdodelight.Game.of;
import static fyi.fairehaven.letsdodelight.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fyi.fairehaven.letsdodelight.Game;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.satisfy.candlelight.core.block.entity.LargeCookingPotBlockEntity;
import net.satisfy.farm_and_charm.core.block.entity.CookingPotBlockEntity;
import net.satisfy.farm_and_charm.core.block.entity.CraftingBowlBlockEntity;
import net.satisfy.farm_and_charm.core.block.entity.RoasterBlockEntity;
import net.satisfy.farm_and_charm.core.block.entity.StoveBlockEntity;
import net.satisfy.farm_and_charm.core.recipe.CookingPotRecipe;
import net.satisfy.farm_and_charm.core.recipe.CraftingBowlRecipe;
import net.satisfy.farm_and_charm.core.recipe.RoasterRecipe;
import net.satisfy.farm_and_charm.core.recipe.StoveRecipe;
import net.satisfy.farm_and_charm.core.registry.ObjectRegistry;

import org.junit.jupiter.api.Test;

class FarmCharmStationsTest {
    private static final class_1792 MILK_BOTTLE = item("farmersdelight:milk_bottle", 16, class_1802.field_8469);
    private static final class_1792 DOUGH = item("farm_and_charm:dough");
    private static final class_1792 MINCED_BEEF = item("farm_and_charm:minced_beef");
    private static final class_1792 TARTARE = item("candlelight:beef_tartare");
    private static final class_1792 ROAST = item("farm_and_charm:roasted_corn");
    private static final class_1792 CORN = item("farm_and_charm:corn");
    private static final class_1792 STEW = item("farm_and_charm:stew", 1, class_1802.field_8428);
    private static final class_1792 WOODEN_BUCKET = item("meadow:wooden_bucket", 16, null);
    private static final class_1792 WOODEN_MILK = item("meadow:wooden_milk_bucket", 1, WOODEN_BUCKET);
    private final Game game = new Game();
    private final class_2338 pos = new class_2338(0, 64, 0);

    private static class_2960 id(String id) { return new class_2960(id); }

    private CraftingBowlBlockEntity bowl(class_1799... inputs) {
        CraftingBowlBlockEntity bowl = game.place(pos, ObjectRegistry.CRAFTING_BOWL.get(), new CraftingBowlBlockEntity(pos, ObjectRegistry.CRAFTING_BOWL.get().method_9564()));
        for (int slot = 0; slot < inputs.length; slot++) bowl.method_5447(slot, inputs[slot]);
        return bowl;
    }

    private int state(String property) { return (int) game.world.method_8320(pos).get(property); }

    /** The player stirs whenever the bowl slows down, until the given stir. */
    private void stir(CraftingBowlBlockEntity bowl, class_3222 player, int stirs) {
        class_2248 block = ObjectRegistry.CRAFTING_BOWL.get();
        while (state("stirred") < stirs) {
            if (state("stirring") <= 6) block.method_9534(game.world.method_8320(pos), game.world, pos, player, class_1268.field_5808, new class_3965(pos));
            bowl.tick(game.world, pos, game.world.method_8320(pos), bowl);
        }
    }

    @Test
    void craftingBowlReturnsBottlesAndRemaindersToTheStirringPlayer() {
        game.recipes(new CraftingBowlRecipe(id("farm_and_charm:crafting_bowl/dough"), stack(DOUGH, 1), of(class_1802.field_8574), of(MILK_BOTTLE), of(class_1802.field_8103)));
        CraftingBowlBlockEntity bowl = bowl(Game.water(), stack(MILK_BOTTLE, 1), stack(class_1802.field_8103, 1));
        class_3222 player = game.player(0.5, 65, 2.5);
        stir(bowl, player, 50);
        assertEquals(DOUGH, bowl.method_5438(4).method_7909());
        assertEquals(2, count(player, class_1802.field_8469));
        assertEquals(1, count(player, class_1802.field_8550));
        assertTrue(game.drops().isEmpty());
    }

    @Test
    void craftingBowlDropsTheBottlesBesideItWhenTheStirringPlayerIsGone() {
        game.recipes(new CraftingBowlRecipe(id("farm_and_charm:crafting_bowl/dough"), stack(DOUGH, 1), of(class_1802.field_8574), of(class_1802.field_8861)));
        CraftingBowlBlockEntity bowl = bowl(Game.water(), stack(class_1802.field_8861, 1));
        class_3222 player = game.player(0.5, 65, 2.5);
        stir(bowl, player, 45);
        player.method_31472();
        while (state("stirring") > 0) bowl.tick(game.world, pos, game.world.method_8320(pos), bowl);
        class_1542 drop = game.drops().get(0);
        assertEquals(class_1802.field_8469, drop.method_6983().method_7909());
        assertEquals(1.0, Math.abs(drop.method_23317() - 0.5) + Math.abs(drop.method_23321() - 0.5));
    }

    @Test
    void beefTartareGivesItsBowlBack() {
        game.recipes(new CraftingBowlRecipe(id("farm_and_charm:crafting_bowl/beef_tartare"), stack(TARTARE, 2), of(MINCED_BEEF), of(class_1802.field_8428)));
        CraftingBowlBlockEntity bowl = bowl(stack(MINCED_BEEF, 1), stack(class_1802.field_8428, 1));
        class_3222 player = game.player(0.5, 65, 2.5);
        stir(bowl, player, 50);
        assertEquals(2, bowl.method_5438(4).method_7947());
        assertEquals(1, count(player, class_1802.field_8428));
    }

    private RoasterBlockEntity roaster(class_1799... inputs) {
        game.recipes(new RoasterRecipe(id("farm_and_charm:roasting/corn"), stack(ROAST, 1), stack(class_1802.field_8428, 1), of(CORN, STEW, class_1802.field_8103), of(CORN)));
        RoasterBlockEntity roaster = game.place(pos, ObjectRegistry.ROASTER.get(), new RoasterBlockEntity(pos, ObjectRegistry.ROASTER.get().method_9564()));
        for (int slot = 0; slot < inputs.length; slot++) roaster.method_5447(slot, inputs[slot]);
        return roaster;
    }

    private void roast(RoasterBlockEntity roaster) {
        for (int tick = 0; tick < 900; tick++) roaster.tick(game.world, pos, game.world.method_8320(pos), roaster);
    }

    @Test
    void roasterConsumesThePlannedSlotsAndReturnsTheStewBowlIntoTheContainerSlot() {
        // First match would take the corn for "corn or stew" and leave nothing for "corn".
        RoasterBlockEntity roaster = roaster(stack(CORN, 1), stack(STEW, 1), class_1799.field_8037, class_1799.field_8037,
                class_1799.field_8037, class_1799.field_8037, stack(class_1802.field_8428, 2));
        roast(roaster);
        assertEquals(ROAST, roaster.method_5438(7).method_7909());
        assertTrue(roaster.method_5438(0).method_7960() && roaster.method_5438(1).method_7960());
        assertEquals(2, roaster.method_5438(6).method_7947());
    }

    @Test
    void roasterReturnsWhatTheContainerSlotCannotTakeToTheNearestPlayerElseDropsIt() {
        RoasterBlockEntity roaster = roaster(stack(CORN, 1), stack(class_1802.field_8103, 1), class_1799.field_8037, class_1799.field_8037,
                class_1799.field_8037, class_1799.field_8037, stack(class_1802.field_8428, 2));
        class_3222 player = game.player(0.5, 65, 3.5);
        roast(roaster);
        assertEquals(1, count(player, class_1802.field_8550));

        player.method_31472();
        roaster.method_5447(0, stack(CORN, 1));
        roaster.method_5447(1, stack(class_1802.field_8103, 1));
        roast(roaster);
        assertEquals(class_1802.field_8550, game.drops().get(0).method_6983().method_7909());
    }

    @Test
    void roasterMatchesBesideSpareContainersButNotBesideOtherItemsOrWithoutAPlan() {
        RoasterBlockEntity roaster = roaster(stack(CORN, 1), stack(CORN, 1), stack(class_1802.field_8469, 1), class_1799.field_8037,
                class_1799.field_8037, class_1799.field_8037, stack(class_1802.field_8428, 1));
        roast(roaster);
        assertEquals(1, roaster.method_5438(7).method_7947());
        assertEquals(1, roaster.method_5438(2).method_7947());

        roaster.method_5447(0, stack(CORN, 1));
        roaster.method_5447(1, stack(CORN, 1));
        roaster.method_5447(2, stack(class_1802.field_8861, 1));
        roaster.method_5447(6, stack(class_1802.field_8428, 1));
        roast(roaster);
        assertEquals(1, roaster.method_5438(7).method_7947());

        // Both ingredients fit the one stack of two, but each needs a slot of its own.
        roaster.method_5447(1, class_1799.field_8037);
        roaster.method_5447(2, class_1799.field_8037);
        roaster.method_5447(0, stack(CORN, 2));
        roast(roaster);
        assertEquals(1, roaster.method_5438(7).method_7947());
        assertEquals(2, roaster.method_5438(0).method_7947());
    }

    @Test
    void stoveHandsTheEmptiedBucketsToTheNearestPlayer() {
        game.recipes(new StoveRecipe(id("farm_and_charm:stove/bread"), stack(DOUGH, 1), of(class_1802.field_8103), of(WOODEN_MILK), of(class_1802.field_8861)));
        StoveBlockEntity stove = game.place(pos, ObjectRegistry.STOVE.get(), new StoveBlockEntity(pos, ObjectRegistry.STOVE.get().method_9564()));
        stove.method_5447(1, stack(class_1802.field_8103, 1));
        stove.method_5447(2, stack(WOODEN_MILK, 1));
        stove.method_5447(3, stack(class_1802.field_8861, 1));
        class_3222 player = game.player(1.5, 64, 0.5);
        for (int tick = 0; tick < 200; tick++) stove.tick(game.world, pos, game.world.method_8320(pos), stove);
        assertEquals(DOUGH, stove.method_5438(0).method_7909());
        assertEquals(1, count(player, class_1802.field_8550));
        assertEquals(1, count(player, WOODEN_BUCKET));
        assertTrue(stove.method_5438(1).method_7960() && stove.method_5438(2).method_7960());
    }

    @Test
    void largePotsReturnContainersThroughTheLedger() {
        CookingPotRecipe stew = new CookingPotRecipe(id("farm_and_charm:cooking/stew"), stack(STEW, 1), stack(class_1802.field_8428, 1), of(class_1802.field_8103), of(CORN));
        game.recipes(stew);
        class_3222 player = game.player(0.5, 65, 2.5);
        CookingPotBlockEntity pot = game.place(pos, ObjectRegistry.COOKING_POT.get(), new CookingPotBlockEntity(pos, ObjectRegistry.COOKING_POT.get().method_9564()));
        pot.method_5447(0, stack(class_1802.field_8103, 1));
        pot.method_5447(1, stack(CORN, 1));
        pot.method_5447(6, stack(class_1802.field_8428, 1));
        for (int tick = 0; tick < 900; tick++) pot.tick(game.world, pos, game.world.method_8320(pos), pot);
        assertEquals(STEW, pot.method_5438(7).method_7909());
        assertEquals(1, count(player, class_1802.field_8550));
        assertTrue(pot.method_5438(0).method_7960());
    }

    @Test
    void candlelightLargePotPlansItsSlotsAndMatchesBesideSpareContainers() {
        game.recipes(new CookingPotRecipe(id("candlelight:cooking/stew"), stack(STEW, 1), class_1799.field_8037, of(CORN, class_1802.field_8103), of(CORN)));
        class_2248 block = net.satisfy.candlelight.core.registry.ObjectRegistry.COOKING_POT.get();
        LargeCookingPotBlockEntity pot = game.place(pos, block, new LargeCookingPotBlockEntity(pos, block.method_9564()));
        pot.method_5447(0, stack(CORN, 1));
        pot.method_5447(1, stack(class_1802.field_8103, 1));
        pot.method_5447(2, stack(class_1802.field_8428, 1));
        for (int tick = 0; tick < 900; tick++) pot.tick(game.world, pos, game.world.method_8320(pos), pot);
        assertEquals(STEW, pot.method_5438(7).method_7909());
        assertTrue(pot.method_5438(0).method_7960() && pot.method_5438(1).method_7960());
        assertEquals(class_1802.field_8428, pot.method_5438(2).method_7909());
        assertEquals(class_1802.field_8550, game.drops().get(0).method_6983().method_7909());
    }
}
