/*
 * Checks the bridges that map other mods' stations to cooking methods in the workstation registry,
 * and the filters that decide which cooking credits reach the progression service. JUnit builds a
 * new instance for each test method, so each test gets a fresh server and a player named Cook. The
 * helpers work together: track replaces the registry of tracked meals, credit hands one credit to
 * the progression service, and credits reads back what it prepared for the cook.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.xirc.mealmastery.client.journal.StatsSidePanel;
import com.xirc.mealmastery.progression.ProgressionService;
import com.xirc.mealmastery.recipe.CookingMethod;
import com.xirc.mealmastery.recipe.CulinaryRegistries;
import com.xirc.mealmastery.recipe.CulinaryRegistry;
import com.xirc.mealmastery.recipe.MealEntry;
import com.xirc.mealmastery.tracking.CookingTracker;
import com.xirc.mealmastery.tracking.CulinaryCredit;
import com.xirc.mealmastery.tracking.WorkstationRegistry;

import fyi.fairehaven.letsdodelight.WithoutMods;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.satisfy.farm_and_charm.client.gui.RoasterGui;

import org.junit.jupiter.api.Test;

class MealMasteryTest {
    /**
     * Block ids that must be in the registry after the bridges run; the bakery station's method is
     * also checked on its own against bakery:baking_station.
     */
    private static final List<String> STATIONS = List.of("bakery:baker_station", "beachparty:palm_bar", "candlelight:cooking_pan",
            "farm_and_charm:mincer", "herbalbrews:copper_tea_kettle", "meadow:cooking_cauldron", "vinery:apple_press");
    private final MinecraftServer server = new MinecraftServer(class_2170.class_5364.field_25420).start();
    private final class_3222 cook = new class_3222(server, server.method_30002(), "Cook");

    private static class_2960 id(String id) { return new class_2960(id); }

    /**
     * Each argument is "meal=method", split on "=": "bakery:bread=bakery:baking_station" tracks
     * bakery:bread with the single method bakery:baking_station. A string without "=" fails at
     * parts[1]. The reload replaces the whole registry, so only the meals named in the latest call
     * are tracked.
     */
    private static void track(String... dishes) {
        Map<class_2960, MealEntry> entries = new LinkedHashMap<>();
        for (String dish : dishes) {
            String[] parts = dish.split("=");
            entries.put(id(parts[0]), new MealEntry(id(parts[0]), List.of(CookingMethod.of(id(parts[1])))));
        }
        CulinaryRegistries.reload(new CulinaryRegistry(entries));
    }

    private List<CulinaryCredit> credits() { return ProgressionService.prepared(cook.method_5667()); }

    /**
     * Every helper credit counts one meal with no used ingredients; automated is the flag the
     * bakery filter lets through.
     */
    private void credit(String meal, String method, CulinaryCredit.Source source, boolean automated) {
        ProgressionService.credit(new CulinaryCredit(cook, id(meal), 1, CookingMethod.of(id(method)), source, Set.of(), automated));
    }

    /**
     * Registration runs over server ticks, so each check waits twenty ticks. The second round
     * checks that every station is present again after applyConfiguration and twenty more ticks.
     */
    @Test
    void bridgesRegisterEveryStationAndRepairThemAfterAReload() {
        for (int tick = 0; tick < 20; tick++) server.method_3748();
        assertEquals(CookingMethod.of(id("bakery:baking_station")), WorkstationRegistry.all().get(id("bakery:baker_station")));
        for (String station : STATIONS) assertTrue(WorkstationRegistry.all().containsKey(id(station)), station);

        WorkstationRegistry.applyConfiguration();
        for (int tick = 0; tick < 20; tick++) server.method_3748();
        for (String station : STATIONS) assertTrue(WorkstationRegistry.all().containsKey(id(station)), station);
    }

    @Test
    void aBridgeWhoseModIsAbsentDoesNothing() throws Exception {
        // Runs twice: once with meadow hidden and once, for null, with nothing hidden. The bridge,
        // the loader classes and the tick-event class all come through the filtering class loader,
        // so the bridge sees only the mods that loader allows. The tick event fetched from that
        // same loader is the one the bridge registered on.
        for (String absent : new String[] {"meadow", null}) {
            ClassLoader game = new WithoutMods(absent == null ? Set.of() : Set.of(absent), Set.of(), MealMasteryMeadowBridge.class.getName(),
                    FabricLoader.class.getName(), FabricLoaderImpl.class.getName(), ServerTickEvents.class.getName());
            ((ModInitializer) game.loadClass(MealMasteryMeadowBridge.class.getName()).getDeclaredConstructor().newInstance()).onInitialize();
            WorkstationRegistry.applyConfiguration();
            Object event = game.loadClass(ServerTickEvents.class.getName()).getField("END_SERVER_TICK").get(null);
            ((ServerTickEvents.EndTick) event.getClass().getMethod("invoker").invoke(event)).onEndTick(server);
            // The cauldron entry is expected only in the pass where meadow is present.
            assertEquals(absent == null, WorkstationRegistry.all().containsKey(id("meadow:cooking_cauldron")));
        }
    }

    /**
     * The first two credits, a drop and an interaction, neither automated, are both held back for
     * the tracked cake at the baking station. The next four all count: an automated drop, a menu
     * take, bread, and the award from BakeryCompletionCredit, which arrives fourth and carries the
     * DROP source.
     */
    @Test
    void bakeryDessertCreditAtTheBakingStationIsSuppressedUnlessAwardedOrAutomated() {
        track("bakery:chocolate_cake=bakery:baking_station", "bakery:bread=bakery:baking_station");
        credit("bakery:chocolate_cake", "bakery:baking_station", CulinaryCredit.Source.DROP, false);
        credit("bakery:chocolate_cake", "bakery:baking_station", CulinaryCredit.Source.INTERACTION, false);
        assertTrue(credits().isEmpty());

        credit("bakery:chocolate_cake", "bakery:baking_station", CulinaryCredit.Source.DROP, true);
        credit("bakery:chocolate_cake", "bakery:baking_station", CulinaryCredit.Source.MENU, false);
        credit("bakery:bread", "bakery:baking_station", CulinaryCredit.Source.DROP, false);
        BakeryCompletionCredit.awardCooking(cook, id("bakery:chocolate_cake"), 1, id("bakery:baking_station"));
        assertEquals(4, credits().size());
        assertEquals(CulinaryCredit.Source.DROP, credits().get(3).source());
    }

    /**
     * Gains of 2 mash, 1 juice and 1 cider are settled under apple_press. Juice is credited under
     * its tracked fermenting method and cider under apple_press, while the mash is left out, so
     * two credits remain in insertion order.
     */
    @Test
    void applePressCreditsMashingOrFermentingAndSkipsItsOwnMashRecord() {
        track("vinery:apple_juice=vinery:apple_fermenting", "vinery:apple_mash=vinery:apple_mashing",
                "vinery:cider=vinery:apple_press");
        Map<class_2960, Integer> gains = new LinkedHashMap<>();
        gains.put(id("vinery:apple_mash"), 2);
        gains.put(id("vinery:apple_juice"), 1);
        gains.put(id("vinery:cider"), 1);
        CookingTracker.settle(cook, CookingMethod.of("vinery", "apple_press"), CulinaryCredit.Source.MENU, Set.of(), gains);
        assertEquals(List.of("vinery:apple_juice vinery:apple_fermenting", "vinery:cider vinery:apple_press"),
                credits().stream().map(credit -> credit.meal() + " " + credit.method()).toList());
    }

    /**
     * The journal's second line follows the open screen's title: a roaster screen titled as the
     * cooking pan shows the pan's key, and one titled as the roaster shows the mealmastery method
     * key.
     */
    @Test
    void journalNamesTheRoasterMethodAfterTheCookingPanWhileItsScreenIsOpen() {
        StatsSidePanel.currentMethod = id("farm_and_charm:roaster");
        class_310.method_1551().method_1507(new RoasterGui(net.minecraft.class_2561.method_43471("block.candlelight.cooking_pan")));
        assertEquals("block.candlelight.cooking_pan", StatsSidePanel.render().get(1).getString());

        class_310.method_1551().method_1507(new RoasterGui(net.minecraft.class_2561.method_43471("block.farm_and_charm.roaster")));
        assertEquals("mealmastery.method.farm_and_charm.roaster", StatsSidePanel.render().get(1).getString());
        // The open screen and currentMethod are static and would carry into later tests, so both
        // are cleared.
        class_310.method_1551().method_1507(null);
        StatsSidePanel.currentMethod = null;
    }
}
