/*
 * Tests that run a Farmers Delight cooking pot and a brewing stand inside a Game test world,
 * checking where a recipe's container item ends up and how plain water bottles stack. Each test
 * gets a fresh Game, a pot at 0,64,0 and that pot's item handler. The constructor registers one
 * recipe that turns field_8103 plus ONION into SOUP, with field_8428 as its container. cook writes
 * the inputs and then ticks the pot, so a test that needs a particular container slot must set it
 * before calling cook.
 */
package fyi.fairehaven.letsdodelight.compat;

import static fyi.fairehaven.letsdodelight.Game.count;
import static fyi.fairehaven.letsdodelight.Game.item;
import static fyi.fairehaven.letsdodelight.Game.of;
import static fyi.fairehaven.letsdodelight.Game.stack;
import static fyi.fairehaven.letsdodelight.Game.water;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fyi.fairehaven.letsdodelight.Game;

import com.pockyl.handson_delight.station.KitchenPot;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2589;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler;

import org.junit.jupiter.api.Test;

class FarmersDelightAndBrewingTest {
    private static final class_1792 ONION = item("farmersdelight:onion");
    private static final class_1792 SOUP = item("farmersdelight:onion_soup");
    private final Game game = new Game();
    private final class_2338 pos = new class_2338(0, 64, 0);
    /**
     * The pot is registered with the Game at the same position that cook later passes to
     * cookingTick, so the ticks act on this block entity.
     */
    private final CookingPotBlockEntity pot = game.place(pos, class_2246.field_10340, new CookingPotBlockEntity(pos, class_2246.field_10340.method_9564()));
    private final ItemStackHandler items = pot.getInventory();

    FarmersDelightAndBrewingTest() {
        // The container stack is field_8428, and the remaining two arguments are the ingredients,
        // matched against the pot's input slots.
        game.recipes(new CookingPotRecipe(new class_2960("farmersdelight:onion_soup"), stack(SOUP, 1), stack(class_1802.field_8428, 1), of(class_1802.field_8103), of(ONION)));
    }

    private void cook(class_1799... inputs) {
        // Inputs go into slots 0, 1, 2… in the order given; slots beyond inputs.length keep
        // whatever they held, which the spare-container test depends on when it cooks a second
        // batch.
        for (int slot = 0; slot < inputs.length; slot++) items.setStackInSlot(slot, inputs[slot]);
        // A fixed 200 ticks runs whether or not the recipe finishes earlier; every assertion after
        // cook expects the batch to be done within this window.
        for (int tick = 0; tick < 200; tick++) CookingPotBlockEntity.cookingTick(game.world, pos, class_2246.field_10340.method_9564(), pot);
    }

    @Test
    void potReturnsTheBucketIntoTheContainerSlotWhenItServesIntoBuckets() {
        // Adds a second recipe over the same two inputs whose container is field_8550, the same
        // item this test then puts in the container slot.
        game.recipes(new CookingPotRecipe(new class_2960("farmersdelight:onion_milk"), stack(SOUP, 1), stack(class_1802.field_8550, 1), of(class_1802.field_8103), of(ONION)));
        items.setStackInSlot(CookingPotBlockEntity.CONTAINER_SLOT, stack(class_1802.field_8550, 1));
        cook(stack(class_1802.field_8103, 1), stack(ONION, 1));
        assertEquals(SOUP, items.getStackInSlot(CookingPotBlockEntity.OUTPUT_SLOT).method_7909());
        // A count of 1 in the container slot, together with no world drops, shows that the served
        // container was put back into that slot rather than dropped.
        assertEquals(1, items.getStackInSlot(CookingPotBlockEntity.CONTAINER_SLOT).method_7947());
        assertTrue(game.drops().isEmpty());
    }

    @Test
    void potReturnsToTheNearestPlayerElseDropsAtThePot() {
        // The player stands three blocks from the pot along z, close enough to count as the
        // nearest player.
        class_3222 player = game.player(0.5, 65, 3.5);
        items.setStackInSlot(CookingPotBlockEntity.CONTAINER_SLOT, stack(class_1802.field_8428, 1));
        cook(stack(class_1802.field_8103, 1), stack(ONION, 1));
        // The batch is served with field_8428 and the player ends up holding exactly one
        // field_8550.
        assertEquals(1, count(player, class_1802.field_8550));

        // After method_31472 is called on the player, the returned field_8550 from the second
        // batch is expected as the first item entity dropped in the world.
        player.method_31472();
        cook(stack(class_1802.field_8103, 1), stack(ONION, 1));
        assertEquals(class_1802.field_8550, game.drops().get(0).method_6983().method_7909());
    }

    @Test
    void potMatchesBesideSpareContainersButNotBesideOtherItems() {
        // A third stack, field_8469, sits in slot 2 beside the two ingredients; the recipe still
        // matches, giving one meal in the display slot while slot 2 keeps its single item.
        cook(stack(class_1802.field_8103, 1), stack(ONION, 1), stack(class_1802.field_8469, 1));
        assertEquals(1, items.getStackInSlot(CookingPotBlockEntity.MEAL_DISPLAY_SLOT).method_7947());
        assertEquals(1, items.getStackInSlot(2).method_7947());
        // The second batch matches through the cached recipe.
        cook(stack(class_1802.field_8103, 1), stack(ONION, 1));
        // The count rises from 1 to 2, so the second batch matched even though slot 2 still held
        // field_8469 from the first call.
        assertEquals(2, items.getStackInSlot(CookingPotBlockEntity.MEAL_DISPLAY_SLOT).method_7947());

        cook(stack(class_1802.field_8103, 1), stack(ONION, 1), stack(class_1802.field_8861, 1));
        // With field_8861 in slot 2 instead, no batch is made and the display slot stays at 2.
        assertEquals(2, items.getStackInSlot(CookingPotBlockEntity.MEAL_DISPLAY_SLOT).method_7947());
    }

    @Test
    void aKitchenPotIsSeenAsHandlingAfterAnotherBlockEntity() {
        // isHandling returns false for the Farmers Delight pot and true for any KitchenPot, here
        // an empty anonymous subclass.
        assertFalse(HandsOnRemainderBridge.isHandling(pot));
        assertTrue(HandsOnRemainderBridge.isHandling(new KitchenPot() {}));
    }

    @Test
    void plainWaterBottlesStackToSixteen() {
        class_1799 awkward = new class_1799(class_1802.field_8574);
        awkward.method_7948().method_10582("Potion", "minecraft:awkward");
        class_1799 coloured = water();
        coloured.method_7948().method_10569("CustomPotionColor", 3);
        // Only the untagged water() stack reaches 16; adding a Potion id of awkward, or a
        // CustomPotionColor tag to water, leaves the max stack size at 1.
        assertEquals(16, water().method_7914());
        assertEquals(1, awkward.method_7914());
        assertEquals(1, coloured.method_7914());
    }

    @Test
    void brewingStandKeepsWaterBottlesApart() {
        class_2589 stand = game.place(pos, class_2246.field_10340, new class_2589(pos, class_2246.field_10340.method_9564()));
        // method_5492 accepts a water bottle into slot 0 while that slot is empty, and refuses a
        // second one once slot 0 holds a bottle.
        assertTrue(stand.method_5492(0, water(), null));
        stand.method_5447(0, water());
        assertFalse(stand.method_5492(0, water(), null));

        class_1799 two = water();
        // Slot 0 holds a stack of two water bottles, and slot 3 gets field_8790; after 401 ticks
        // slot 0 still reads minecraft:water, so the two-bottle stack was not brewed.
        two.method_7939(2);
        stand.method_5447(0, two);
        stand.method_5447(3, new class_1799(class_1802.field_8790));
        for (int tick = 0; tick < 401; tick++) class_2589.method_11025(game.world, pos, class_2246.field_10340.method_9564(), stand);
        assertEquals("minecraft:water", stand.method_5438(0).method_7969().method_10558("Potion"));

        // With single bottles in slots 0 and 1, the same 401 ticks turn slot 1 into
        // minecraft:awkward.
        stand.method_5447(0, water());
        stand.method_5447(1, water());
        for (int tick = 0; tick < 401; tick++) class_2589.method_11025(game.world, pos, class_2246.field_10340.method_9564(), stand);
        assertEquals("minecraft:awkward", stand.method_5438(1).method_7969().method_10558("Potion"));
    }
}
