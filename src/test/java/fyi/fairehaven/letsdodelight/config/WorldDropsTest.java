/*
 * Tests the baking station's world-drops setting along four routes: the properties file read at
 * server start, the lddbakingdrops command, the sync channels between client and server, and the
 * Mod Menu screen. Before and after each test the settings files are deleted and the config
 * reloaded, so each test starts from the default false, and startServer brings up a fresh server.
 * On the client, BakeryPickupConfig.inventory reads as the opposite of world drops. Setting it
 * sends a change that the server applies only for operators.
 */
package fyi.fairehaven.letsdodelight.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.terraformersmc.modmenu.api.ModMenuApi;

import fyi.fairehaven.letsdodelight.WithoutMods;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.impl.ConfigBuilderImpl.ClothConfigScreen;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldDropsTest {
    private final Path dir = FabricLoader.getInstance().getConfigDir();
    private final Path file = dir.resolve("letsdodelight-baking-station.properties");
    private final Path legacy = dir.resolve("letsdodelight-bakery.properties");
    private final class_310 client = class_310.method_1551();
    private MinecraftServer server;

    @BeforeEach
    void startServer() throws Exception {
        clean();
        Files.createDirectories(dir);
        server = new MinecraftServer(class_2170.class_5364.field_25420).start();
    }

    @AfterEach
    void stop() throws Exception {
        // The client is shared across tests, so a session left open would carry into the next
        // test.
        client.disconnect();
        clean();
    }

    private void clean() throws Exception {
        // Some tests turn the settings path into a directory holding a file named busy so that
        // saves fail. That file has to go first, because Files.delete refuses a non-empty
        // directory.
        if (Files.isDirectory(file)) Files.delete(file.resolve("busy"));
        Files.deleteIfExists(file);
        Files.deleteIfExists(legacy);
        // With both files gone, load returns the value to false, which the command test reads
        // first.
        WorldDropsConfig.load();
    }

    private static String text(List<class_2561> messages) {
        // An empty list gives "" instead of throwing, so a missing message shows up as a failed
        // equality check.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString();
    }

    /**
     * Writes one boolean per argument, so the number of values passed sets the payload's size.
     */
    private static class_2540 payload(boolean... values) {
        class_2540 buffer = PacketByteBufs.create();
        for (boolean value : values) buffer.writeBoolean(value);
        return buffer;
    }

    /**
     * Returns the command result: 1 where the tests expect success, 0 where parsing or permission
     * fails.
     */
    private int run(class_2168 source, String command) { return server.method_3734().method_44252(source, command); }

    /**
     * Values are trimmed and case-insensitive: "World " under the legacy key bakerStationOutput
     * and " FALSE " both parse. The new file wins over the legacy one, which still exists at the
     * second start. "sometimes" is not a boolean, so the true stored by set is kept.
     */
    @Test
    void settingsFileIsReadAtServerStartWithLegacyFallbackAndInvalidValuesKeepThePrevious() throws Exception {
        Files.writeString(legacy, "bakerStationOutput = World \n");
        new MinecraftServer(class_2170.class_5364.field_25420).start();
        assertTrue(WorldDropsConfig.worldDrops());

        Files.writeString(file, "worldDrops= FALSE \n");
        new MinecraftServer(class_2170.class_5364.field_25420).start();
        assertFalse(WorldDropsConfig.worldDrops());

        assertTrue(WorldDropsConfig.set(true));
        Files.writeString(file, "worldDrops=sometimes\n");
        new MinecraftServer(class_2170.class_5364.field_25420).start();
        assertTrue(WorldDropsConfig.worldDrops());
    }

    /**
     * Listing the directory finds only the settings file, so the move leaves no temporary file
     * behind. The path then becomes a non-empty directory, set(false) reports failure, and the
     * value stays true.
     */
    @Test
    void setWritesTheFileThroughAMoveAndAFailedSaveKeepsTheValue() throws Exception {
        assertTrue(WorldDropsConfig.set(true));
        assertTrue(Files.readString(file).contains("worldDrops=true"));
        try (var leftovers = Files.list(dir)) {
            assertEquals(List.of(file), leftovers.toList());
        }
        Files.delete(file);
        Files.createDirectories(file);
        Files.writeString(file.resolve("busy"), "");
        assertFalse(WorldDropsConfig.set(false));
        assertTrue(WorldDropsConfig.worldDrops());
    }

    /**
     * Level 0 may read. At level 1 the boolean argument is not accepted, so the parser reports an
     * incorrect argument and the value stays false. The operator at level 2 sets it, and "maybe"
     * is rejected with result 0.
     */
    @Test
    void commandReadsForAnyoneAndSetsForOperatorsOnly() {
        class_3222 operator = client.connect(server, "Operator", 2);
        List<class_2561> console = new ArrayList<>();
        assertEquals(1, run(new class_2168(server, 0, console::add), "lddbakingdrops"));
        assertEquals("Baking Station World Drops: false", text(console));

        assertEquals(0, run(new class_2168(server, 1, console::add), "lddbakingdrops true"));
        assertEquals("Incorrect argument for command", text(console));
        assertFalse(WorldDropsConfig.worldDrops());

        assertEquals(1, run(class_2168.of(operator), "lddbakingdrops true"));
        assertEquals("Baking Station World Drops: true", text(operator.messages()));
        assertTrue(WorldDropsConfig.worldDrops());
        // The broadcast reached the client: inventory delivery is off there.
        assertFalse(BakeryPickupConfig.inventory());
        assertEquals(0, run(class_2168.of(operator), "lddbakingdrops maybe"));
    }

    /**
     * Even at level 4 the save fails against the directory. The command returns 0 with its message
     * and the value is unchanged.
     */
    @Test
    void commandReportsAFailedSave() throws Exception {
        Files.createDirectories(file);
        Files.writeString(file.resolve("busy"), "");
        List<class_2561> console = new ArrayList<>();
        assertEquals(0, run(new class_2168(server, 4, console::add), "lddbakingdrops true"));
        assertEquals("Could not save World Drops setting.", text(console));
        assertFalse(WorldDropsConfig.worldDrops());
    }

    @Test
    void joiningSyncsTheStateAndAnOperatorChangesItFromTheClient() {
        // A client without the mod can't receive the state, so joining and broadcasts skip it.
        server.method_3760().method_14570(new class_2535(server, client, Set.of()), new class_3222(server, server.method_30002(), "Vanilla"));
        class_3222 operator = client.connect(server, "Operator", 2);
        // Turning inventory off on the client sends a set that the operator's level allows. World
        // drops become true and the operator gets the confirmation, even with the vanilla player
        // already on the list.
        BakeryPickupConfig.setInventory(false);
        assertTrue(WorldDropsConfig.worldDrops());
        assertFalse(BakeryPickupConfig.inventory());
        assertEquals("Baking Station World Drops: true", text(operator.messages()));

        // Payloads of the wrong size are ignored on both sides.
        ClientPlayNetworking.send(WorldDropsSync.SET, payload(false, false));
        assertTrue(WorldDropsConfig.worldDrops());
        ServerPlayNetworking.send(operator, WorldDropsSync.STATE, payload(false));
        assertFalse(BakeryPickupConfig.inventory());
    }

    /**
     * A guest's client toggle produces no chat message. The explicit SET that follows is refused,
     * and the server's state resent to the client turns inventory back on to match world drops
     * being false.
     */
    @Test
    void setFromAPlayerBelowLevelTwoIsRefusedAndTheStateSentAgain() {
        class_3222 player = client.connect(server, "Guest", 0);
        BakeryPickupConfig.setInventory(false);
        assertTrue(player.messages().isEmpty());

        BakeryPickupConfig.sync(true, value -> {});
        ClientPlayNetworking.send(WorldDropsSync.SET, payload(true));
        assertFalse(WorldDropsConfig.worldDrops());
        assertEquals("Only server operators can change Baking Station World Drops.", text(player.messages()));
        assertTrue(BakeryPickupConfig.inventory());
    }

    /**
     * After disconnect, the client toggle is saved straight to the settings file, which turns
     * world drops on in this shared process. Once a new connection starts and no state has
     * arrived, the toggle is dropped: world drops stay on and inventory stays off. The disconnect
     * event then closes that session.
     */
    @Test
    void clientSettingGoesToTheFileOfflineAndIsDroppedBeforeTheFirstState() {
        client.connect(server, "Guest", 0);
        client.disconnect();
        BakeryPickupConfig.setInventory(false);
        assertTrue(WorldDropsConfig.worldDrops());

        ClientPlayConnectionEvents.INIT.invoker().onPlayInit(null, client);
        BakeryPickupConfig.setInventory(true);
        assertTrue(WorldDropsConfig.worldDrops());
        assertFalse(BakeryPickupConfig.inventory());
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, client);
    }

    /**
     * The first entry is "Deliver to Inventory", true by default. Toggling it off and saving turns
     * world drops on.
     */
    @Test
    void modMenuScreenTogglesAndSavesThroughTheSetting() {
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {};
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ClothConfigScreen screen = (ClothConfigScreen) api.getModConfigScreenFactory().create(parent);
        assertSame(parent, screen.parent);
        assertEquals("Bakery", screen.categories.get(0).getCategoryKey().getString());
        BooleanListEntry toggle = screen.categories.get(0).getEntries().get(0);
        assertEquals("Baker Station: Deliver to Inventory", toggle.getFieldName().getString());
        assertTrue(toggle.getValue());
        assertTrue(toggle.getDefaultValue());

        toggle.toggle();
        screen.saveAll();
        assertTrue(WorldDropsConfig.worldDrops());
    }

    /**
     * The class loader hides every class under me.shedaniel., so the Mod Menu factory hands back
     * the parent screen instead of a Cloth Config screen.
     */
    @Test
    void modMenuScreenFallsBackToTheParentWithoutClothConfig() throws Exception {
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {};
        ClassLoader withoutCloth = new WithoutMods(Set.of(), Set.of("me.shedaniel."), LddModMenuConfig.class.getName());
        ModMenuApi api = (ModMenuApi) withoutCloth.loadClass(LddModMenuConfig.class.getName()).getDeclaredConstructor().newInstance();
        assertSame(parent, api.getModConfigScreenFactory().create(parent));
    }
}
