/*
 * Tests the bakery stations with Meal Mastery progression in place: a baker station block at
 * 0,64,0, pieces placed on the block above it, a player standing nearby, world drops turned off,
 * and a culinary registry that tracks only strawberry cake through bakery:baking_station. use puts
 * an item in the main hand and calls the target block's use method, so placing a block and then
 * calling use acts like a right click. The tests check whether pieces go to the inventory or into
 * the world, which cake completions earn credits, how slices are stamped, and how the candlelight
 * pan and the bakery small pot spend their ingredients and containers. reset clears the static
 * registry after each test.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import static fyi.fairehaven.letsdodelight.Game.count;
import static fyi.fairehaven.letsdodelight.Game.item;
import static fyi.fairehaven.letsdodelight.Game.of;
import static fyi.fairehaven.letsdodelight.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.xirc.mealmastery.progression.ProgressionService;
import com.xirc.mealmastery.recipe.CookingMethod;
import com.xirc.mealmastery.recipe.CulinaryRegistries;
import com.xirc.mealmastery.recipe.CulinaryRegistry;
import com.xirc.mealmastery.recipe.MealEntry;
import com.xirc.mealmastery.tracking.CulinaryCredit;

import fyi.fairehaven.letsdodelight.Game;
import fyi.fairehaven.letsdodelight.config.WorldDropsConfig;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.satisfy.bakery.core.block.entity.SmallCookingPotBlockEntity;
import net.satisfy.bakery.core.registry.ObjectRegistry;
import net.satisfy.candlelight.core.block.entity.CookingPanBlockEntity;
import net.satisfy.farm_and_charm.core.recipe.CookingPotRecipe;
import net.satisfy.farm_and_charm.core.recipe.RoasterRecipe;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BakeryTest {
    private static final class_1792 CORN = item("farm_and_charm:corn");
    private static final class_1792 STEW = item("farm_and_charm:stew", 1, class_1802.field_8428);
    private final Game game = new Game();
    private final class_2338 station = new class_2338(0, 64, 0);
    private final class_2338 top = station.method_10084();
    private final class_3222 baker = game.player(0.5, 65, 2.5);

    BakeryTest() {
        game.world.method_8501(station, ObjectRegistry.BAKER_STATION.get().method_9564());
        // WorldDropsConfig is static and one test switches it on, so every test's constructor sets
        // it back to false.
        WorldDropsConfig.set(false);
        CulinaryRegistries.reload(new CulinaryRegistry(Map.of(new class_2960("bakery:strawberry_cake"),
                new MealEntry(new class_2960("bakery:strawberry_cake"), List.of(CookingMethod.of("bakery", "baking_station"))))));
    }

    @AfterEach
    void reset() { CulinaryRegistries.reload(CulinaryRegistry.EMPTY); }

    private void use(class_2338 pos, class_1799 held) {
        baker.method_6122(class_1268.field_5808, held);
        // The block is read fresh from the world at pos, so use acts on whatever place last put
        // there; the interaction result is discarded.
        game.world.method_8320(pos).method_26204().method_9534(game.world.method_8320(pos), game.world, pos, baker, class_1268.field_5808, new class_3965(pos));
    }

    private void place(class_2338 pos, class_2248 block) { game.world.method_8501(pos, block.method_9564()); }

    /**
     * Reads the credits that ProgressionService has prepared for the baker's UUID; each test
     * starts from the empty registry that reset leaves behind.
     */
    private List<CulinaryCredit> credits() { return ProgressionService.prepared(baker.method_5667()); }

    @Test
    void bakerStationHandsSlicesCupcakesAndCookiesToThePlayer() {
        place(top, ObjectRegistry.STRAWBERRY_CAKE.get());
        use(top, new class_1799(ObjectRegistry.BREAD_KNIFE.get()));
        // A bread knife on a cake yields one slice, an empty hand on a cupcake block yields four
        // cupcakes, and an empty hand on the gateau yields the gateau's own item; all of them
        // reach the inventory, none are dropped.
        assertEquals(1, count(baker, ObjectRegistry.STRAWBERRY_CAKE_SLICE.get()));
        place(top, ObjectRegistry.APPLE_CUPCAKE_BLOCK.get());
        use(top, class_1799.field_8037);
        assertEquals(4, count(baker, ObjectRegistry.APPLE_CUPCAKE.get()));
        place(top, ObjectRegistry.CHOCOLATE_GATEAU.get());
        use(top, class_1799.field_8037);
        assertEquals(1, count(baker, ObjectRegistry.CHOCOLATE_GATEAU.get().method_8389()));
        assertTrue(game.drops().isEmpty());
    }

    @Test
    void piecesDropWhenTheInventoryIsFullOffAStationOrWithWorldDrops() {
        // All 36 inventory slots hold 64 field_8861, so the cookie block's pieces cannot be
        // inserted and drop as a single stack of 4.
        for (int slot = 0; slot < 36; slot++) baker.method_31548().method_5447(slot, stack(class_1802.field_8861, 64));
        place(top, ObjectRegistry.CHOCOLATE_COOKIE_BLOCK.get());
        use(top, stack(class_1802.field_8861, 64));
        assertEquals(4, game.drops().get(0).method_6983().method_7947());
        baker.method_31548().method_5448();

        // The cake at 5,65,5 has no station under it, so its slice drops. After world drops are
        // switched on, the cupcakes cut on the station drop too, giving 3 drops in total and none
        // of either piece in the inventory.
        class_2338 away = new class_2338(5, 65, 5);
        place(away, ObjectRegistry.STRAWBERRY_CAKE.get());
        use(away, new class_1799(ObjectRegistry.BREAD_KNIFE.get()));
        WorldDropsConfig.set(true);
        place(top, ObjectRegistry.STRAWBERRY_CUPCAKE_BLOCK.get());
        use(top, class_1799.field_8037);
        assertEquals(3, game.drops().size());
        assertEquals(0, count(baker, ObjectRegistry.STRAWBERRY_CAKE_SLICE.get()) + count(baker, ObjectRegistry.STRAWBERRY_CUPCAKE.get()));
    }

    @Test
    void finishingABlankCakeOnTheStationCreditsTrackedDessertsOnce() {
        place(top, ObjectRegistry.BLANK_CAKE.get());
        use(top, new class_1799(ObjectRegistry.STRAWBERRY_JAM.get()));
        // Jam on a blank cake turns the block above the station into a strawberry cake and yields
        // exactly one DROP credit whose method is bakery:baking_station.
        assertEquals(ObjectRegistry.STRAWBERRY_CAKE.get(), game.world.method_8320(top).method_26204());
        assertEquals(1, credits().size());
        assertEquals(CulinaryCredit.Source.DROP, credits().get(0).source());
        assertEquals("bakery:baking_station", credits().get(0).method().toString());

        // The same completion away from the station, and a chocolate-jam completion on it, leave
        // the count at 1; the registry tracks only strawberry cake.
        class_2338 away = new class_2338(5, 65, 5);
        place(away, ObjectRegistry.BLANK_CAKE.get());
        use(away, new class_1799(ObjectRegistry.STRAWBERRY_JAM.get()));
        place(top, ObjectRegistry.BLANK_CAKE.get());
        use(top, new class_1799(ObjectRegistry.CHOCOLATE_JAM.get()));
        assertEquals(1, credits().size());
    }

    @Test
    void theCompletionStampFollowsEverySliceUntilTheCakeIsGone() {
        place(top, ObjectRegistry.BLANK_CAKE.get());
        use(top, new class_1799(ObjectRegistry.STRAWBERRY_JAM.get()));
        game.world.method_17983().method_125();
        // Four knife cuts; the loop then adds up the slices whose MealMastery tag has stars equal
        // to 1, and expects all four to be stamped.
        for (int cut = 0; cut < 4; cut++) use(top, new class_1799(ObjectRegistry.BREAD_KNIFE.get()));
        int stamped = 0;
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = baker.method_31548().method_5438(slot);
            class_2487 nbt = stack.method_7969();
            // The null check skips untagged stacks before the MealMastery compound is read.
            if (stack.method_7909() == ObjectRegistry.STRAWBERRY_CAKE_SLICE.get() && nbt != null && nbt.method_10562("MealMastery").method_10550("stars") == 1) stamped += stack.method_7947();
        }
        assertEquals(4, stamped);

        // A strawberry cake placed directly, rather than made from a blank cake on the station,
        // gives a slice with no tag at all; the inventory is cleared first so that slice lands in
        // slot 0.
        place(top, ObjectRegistry.STRAWBERRY_CAKE.get());
        baker.method_31548().method_5448();
        use(top, new class_1799(ObjectRegistry.BREAD_KNIFE.get()));
        assertNull(baker.method_31548().method_5438(0).method_7969());
    }

    @Test
    void panConsumesItsPlannedSlotsAndReturnsTheBowl() {
        // The roaster recipe takes CORN or STEW plus CORN and names field_8428 as its container.
        game.recipes(new RoasterRecipe(new class_2960("candlelight:roasting/stew"), stack(item("candlelight:roast"), 1), stack(class_1802.field_8428, 1), of(CORN, STEW), of(CORN)));
        class_2248 block = net.satisfy.candlelight.core.registry.ObjectRegistry.COOKING_PAN.get();
        CookingPanBlockEntity pan = game.place(top, block, new CookingPanBlockEntity(top, block.method_9564()));
        pan.method_5447(0, stack(CORN, 1));
        pan.method_5447(1, stack(STEW, 1));
        pan.method_5447(6, stack(class_1802.field_8428, 2));
        for (int tick = 0; tick < 300; tick++) pan.tick(game.world, top, block.method_9564(), pan);
        assertEquals(1, pan.method_5438(7).method_7947());
        assertTrue(pan.method_5438(0).method_7960() && pan.method_5438(1).method_7960());
        // Slot 6 starts and ends at 2, while the recipe names field_8428 as its container and STEW
        // was built with field_8428 as its third argument.
        assertEquals(2, pan.method_5438(6).method_7947());
    }

    @Test
    void smallPotMatchesBesideSpareContainersAndCancelsWithoutAPlan() {
        // Two recipes: field_8103 plus CORN with a field_8428 container, and two separate CORN
        // ingredients with no container.
        game.recipes(new CookingPotRecipe(new class_2960("bakery:cooking/stew"), stack(STEW, 1), stack(class_1802.field_8428, 1), of(class_1802.field_8103), of(CORN)),
                new CookingPotRecipe(new class_2960("bakery:cooking/corn"), stack(STEW, 1), class_1799.field_8037, of(CORN), of(CORN)));
        class_2248 block = ObjectRegistry.SMALL_COOKING_POT.get();
        SmallCookingPotBlockEntity pot = game.place(top, block, new SmallCookingPotBlockEntity(top, block.method_9564()));
        pot.method_5447(0, stack(class_1802.field_8103, 1));
        pot.method_5447(1, stack(CORN, 1));
        pot.method_5447(2, stack(class_1802.field_8469, 1));
        pot.method_5447(6, stack(class_1802.field_8428, 1));
        for (int tick = 0; tick < 300; tick++) pot.tick(game.world, top, block.method_9564(), pot);
        assertEquals(1, pot.method_5438(7).method_7947());
        assertEquals(1, count(baker, class_1802.field_8550));
        // field_8469 in slot 2 does not block the first recipe: slot 7 gets one STEW, the nearby
        // baker receives one field_8550, and slot 2 still holds its one item.
        assertEquals(1, pot.method_5438(2).method_7947());

        pot.method_5447(2, class_1799.field_8037);
        pot.method_5447(7, class_1799.field_8037);
        // A single stack of two CORN in slot 0 does not start the two-CORN recipe: after 300 ticks
        // slot 7 is still empty and slot 0 still holds both.
        pot.method_5447(0, stack(CORN, 2));
        for (int tick = 0; tick < 300; tick++) pot.tick(game.world, top, block.method_9564(), pot);
        assertTrue(pot.method_5438(7).method_7960());
        assertEquals(2, pot.method_5438(0).method_7947());
        assertFalse(pot.method_5438(0).method_7960());
    }
}
