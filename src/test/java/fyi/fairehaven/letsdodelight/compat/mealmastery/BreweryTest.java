/*
 * Tests a Brewery brew kettle at 0,64,0 with the mod's mixins applied, a player nearby and one
 * WOOD recipe that makes BEER_WHEAT from HOPS or BARLEY, HOPS, and field_8861. use puts an item in
 * the main hand, clicks the kettle block and returns the interaction result; brew fills the kettle
 * first, then writes ingredients into the first slots and ticks 1200 times. The block entity is
 * cast to LddBreweryBeerAccessor to read the finished drink and to BreweryBatch to read the
 * recorded ingredient ids. reset restores the static culinary registry and the extra-portion
 * chance that one test raises.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import static fyi.fairehaven.letsdodelight.Game.count;
import static fyi.fairehaven.letsdodelight.Game.item;
import static fyi.fairehaven.letsdodelight.Game.of;
import static fyi.fairehaven.letsdodelight.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
import fyi.fairehaven.letsdodelight.mixin.LddBreweryBeerAccessor;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.satisfy.brewery.core.block.entity.BrewstationBlockEntity;
import net.satisfy.brewery.core.block.property.BrewMaterial;
import net.satisfy.brewery.core.recipe.BrewingRecipe;
import net.satisfy.brewery.core.registry.ObjectRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BreweryTest {
    private static final class_1792 HOPS = item("brewery:hops");
    private static final class_1792 BARLEY = item("brewery:barley");
    private static final class_2960 BEER = new class_2960("brewery:beer_wheat");
    private final Game game = new Game();
    private final class_2338 pos = new class_2338(0, 64, 0);
    private final class_2248 kettleBlock = ObjectRegistry.BREW_KETTLE.get();
    private final BrewstationBlockEntity kettle = game.place(pos, kettleBlock, new BrewstationBlockEntity(pos, kettleBlock.method_9564()));
    private final class_3222 brewer = game.player(0.5, 65, 2.5);

    BreweryTest() {
        game.recipes(new BrewingRecipe(BEER, BrewMaterial.WOOD, new class_1799(ObjectRegistry.BEER_WHEAT.get()), of(HOPS, BARLEY), of(HOPS), of(class_1802.field_8861)));
    }

    @AfterEach
    void reset() {
        CulinaryRegistries.reload(CulinaryRegistry.EMPTY);
        // The chance is static config, so it is put back to 0.25 after each test; one test sets it
        // to 3.
        ServerConfig.BONUSES.extraPortionChanceAtMaxRank = 0.25;
    }

    private class_1269 use(class_1799 held) {
        brewer.method_6122(class_1268.field_5808, held);
        return kettleBlock.method_9534(game.world.method_8320(pos), game.world, pos, brewer, class_1268.field_5808, new class_3965(pos));
    }

    /** Fills the kettle with water, puts the ingredients in and lets it brew. */
    private void brew(class_1799... ingredients) {
        use(new class_1799(class_1802.field_8705));
        for (int slot = 0; slot < ingredients.length; slot++) kettle.method_5447(slot, ingredients[slot]);
        for (int tick = 0; tick < 1200; tick++) kettle.tick(game.world, pos, game.world.method_8320(pos), kettle);
    }

    private static void track(String method) {
        // Rebuilds the registry so that BEER is tracked only under the given method id, letting
        // tests compare a matching and a non-matching method.
        CulinaryRegistries.reload(new CulinaryRegistry(Map.of(BEER, new MealEntry(BEER, List.of(CookingMethod.of(new class_2960(method)))))));
    }

    @Test
    void brewConsumesThePlannedStacksAndIsCancelledWithoutAPlan() {
        brew(stack(HOPS, 1), stack(BARLEY, 1), stack(class_1802.field_8861, 1));
        assertFalse(((LddBreweryBeerAccessor) kettle).ldd$peekBeer().method_7960());
        // A brewed kettle holds a beer and has emptied all three ingredient slots.
        for (int slot = 0; slot < 3; slot++) assertTrue(kettle.method_5438(slot).method_7960());

        // The second kettle at 4,64,0 is marked filled by setting its liquid state directly. Its
        // two stacks, HOPS x2 and field_8861, give no beer, and the two HOPS stay in slot 0.
        BrewstationBlockEntity other = game.place(new class_2338(4, 64, 0), kettleBlock, new BrewstationBlockEntity(new class_2338(4, 64, 0), kettleBlock.method_9564()));
        game.world.method_8501(new class_2338(4, 64, 0), kettleBlock.method_9564().with("liquid", "filled"));
        other.method_5447(0, stack(HOPS, 2));
        other.method_5447(1, stack(class_1802.field_8861, 1));
        for (int tick = 0; tick < 1200; tick++) other.tick(game.world, new class_2338(4, 64, 0), game.world.method_8320(new class_2338(4, 64, 0)), other);
        assertTrue(((LddBreweryBeerAccessor) other).ldd$peekBeer().method_7960());
        assertEquals(2, other.method_5438(0).method_7947());
    }

    @Test
    void theBrewRecordSurvivesASaveAndGoesWithTheDrink() {
        brew(stack(HOPS, 1), stack(BARLEY, 1), stack(class_1802.field_8861, 1));
        class_2487 saved = kettle.method_38244();
        BrewstationBlockEntity loaded = new BrewstationBlockEntity(pos, kettleBlock.method_9564());
        loaded.method_11014(saved);
        // After a save through method_38244 and a load through method_11014 into a new entity, the
        // recorded ids are hops, barley and wheat.
        assertEquals(Set.of(new class_2960("brewery:hops"), new class_2960("brewery:barley"), new class_2960("minecraft:wheat")),
                ((BreweryBatch) loaded).ldd$collectedIngredients());

        use(new class_1799(ObjectRegistry.BEER_MUG.get()));
        // Collecting with a BEER_MUG clears the record, and a kettle saved after that reloads with
        // an empty set.
        assertTrue(((BreweryBatch) kettle).ldd$collectedIngredients().isEmpty());
        BrewstationBlockEntity empty = new BrewstationBlockEntity(pos, kettleBlock.method_9564());
        empty.method_11014(kettle.method_38244());
        assertTrue(((BreweryBatch) empty).ldd$collectedIngredients().isEmpty());
    }

    @Test
    void collectingADrinkCreditsAndStampsOnlyTheNewUnitsAndTheBonusIsACopy() {
        track("brewery:brewing");
        ServerConfig.BONUSES.extraPortionChanceAtMaxRank = 3;
        // One unstamped BEER_WHEAT is placed in slot 1 beforehand, so it can be told apart from
        // the units that the collection adds.
        brewer.method_31548().method_5447(1, new class_1799(ObjectRegistry.BEER_WHEAT.get()));
        brew(stack(HOPS, 1), stack(BARLEY, 1), stack(class_1802.field_8861, 1));
        // The drink is copied before collecting, because collecting empties the kettle.
        class_1799 drink = ((LddBreweryBeerAccessor) kettle).ldd$peekBeer().method_7972();
        use(new class_1799(ObjectRegistry.BEER_MUG.get()));
        List<CulinaryCredit> credits = ProgressionService.prepared(brewer.method_5667());
        assertEquals(1, credits.size());
        assertEquals(CulinaryCredit.Source.INTERACTION, credits.get(0).source());
        assertEquals(3, credits.get(0).usedIngredients().size());
        // 3 in total = 1 held beforehand + 2 collected. The stamp count of 2 shows that only the
        // new units were stamped, and each stamped stack carries the same brewery.beer_quality as
        // the drink, so the bonus unit is a copy of it.
        assertEquals(3, count(brewer, ObjectRegistry.BEER_WHEAT.get()));
        int stamped = 0;
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = brewer.method_31548().method_5438(slot);
            if (stack.method_7969() != null && stack.method_7969().method_10545("MealMastery")) {
                stamped += stack.method_7947();
                assertEquals(drink.method_7969().method_10550("brewery.beer_quality"), stack.method_7969().method_10550("brewery.beer_quality"));
            }
        }
        assertEquals(2, stamped);
    }

    @Test
    void aDrinkWithoutTheBrewingMethodIsOnlyInserted() {
        track("brewery:fermenting");
        brew(stack(HOPS, 1), stack(BARLEY, 1), stack(class_1802.field_8861, 1));
        use(new class_1799(ObjectRegistry.BEER_MUG.get()));
        // With BEER tracked only under brewery:fermenting, collecting inserts one unit and
        // prepares no credit.
        assertEquals(1, count(brewer, ObjectRegistry.BEER_WHEAT.get()));
        assertTrue(ProgressionService.prepared(brewer.method_5667()).isEmpty());
    }

    @Test
    void aFullInventoryCannotCollectUnlessCreative() {
        brew(stack(HOPS, 1), stack(BARLEY, 1), stack(class_1802.field_8861, 1));
        // Slots 1–35 are filled; slot 0 is left free for the mug that use puts in the main hand.
        for (int slot = 1; slot < 36; slot++) brewer.method_31548().method_5447(slot, stack(class_1802.field_8861, 64));
        assertEquals(class_1269.field_21466, use(new class_1799(ObjectRegistry.BEER_MUG.get())));
        assertFalse(((LddBreweryBeerAccessor) kettle).ldd$peekBeer().method_7960());

        brewer.method_31549().field_7477 = true;
        // With field_7477 set on the player's method_31549(), the same click returns field_5812
        // and the beer is taken.
        assertEquals(class_1269.field_5812, use(new class_1799(ObjectRegistry.BEER_MUG.get())));
        assertTrue(((LddBreweryBeerAccessor) kettle).ldd$peekBeer().method_7960());
    }

    @Test
    void woodenBucketsPourAndDrainLikeBuckets() {
        class_1792 woodenBucket = item("meadow:wooden_bucket", 16, null);
        class_1792 woodenWater = item("meadow:wooden_water_bucket", 1, woodenBucket);
        // Pouring the wooden water bucket marks the kettle filled and leaves woodenBucket in the
        // main hand; clicking with woodenBucket drains it to empty and gives back one woodenWater.
        use(new class_1799(woodenWater));
        assertEquals("filled", game.world.method_8320(pos).get("liquid"));
        assertEquals(woodenBucket, brewer.method_5998(class_1268.field_5808).method_7909());
        use(new class_1799(woodenBucket));
        assertEquals("empty", game.world.method_8320(pos).get("liquid"));
        assertEquals(1, count(brewer, woodenWater));
    }
}
