/*
 * Stores the Baking Station's world-drops flag in a properties file under the loader's config
 * directory, shared by server and client code. It loads lazily on first read or on explicit
 * load(). A legacy file is used when the current one is absent. Writes go to a temp file that then
 * replaces the real file, and the in-memory value changes only after the write succeeds.
 */
package fyi.fairehaven.letsdodelight.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/** Shared server/client storage for Baking Station's configurable output target. */
public final class WorldDropsConfig {
    private static final Path PATH = FabricLoader.getInstance().getConfigDir()
            .resolve("letsdodelight-baking-station.properties");
    /**
     * Volatile so worldDrops can read without the lock; load and set update both fields under the
     * class lock.
     */
    private static volatile boolean world;
    private static volatile boolean loaded;

    private WorldDropsConfig() {
    }

    public static synchronized void load() {
        Properties values = new Properties();
        // Stays false when neither file exists.
        boolean next = false;
        try {
            if (Files.exists(PATH)) {
                try (InputStream input = Files.newInputStream(PATH)) {
                    values.load(input);
                }
                String value = values.getProperty("worldDrops", "false").trim();
                // Only true or false in any case is accepted; for example "yes" throws, which
                // leaves an already loaded value unchanged.
                if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
                    throw new IOException("Invalid worldDrops value");
                }
                next = Boolean.parseBoolean(value);
            } else {
                // The legacy file is read only when the current file is absent; its value is not
                // written to the new file here.
                Path old = PATH.resolveSibling("letsdodelight-bakery.properties");
                if (Files.exists(old)) {
                    try (InputStream input = Files.newInputStream(old)) {
                        values.load(input);
                    }
                    // Only "world" (any case) enables world drops; "inventory", a missing key or
                    // any other text yields false.
                    next = "world".equalsIgnoreCase(values.getProperty("bakerStationOutput", "inventory").trim());
                }
            }
            world = next;
            loaded = true;
        } catch (IOException | IllegalArgumentException e) {
            System.err.println("[LDD] Cannot load World Drops config: " + e);
            // A failed first load defaults to false so callers do not retry on every read; a
            // failed reload keeps the previous value.
            if (!loaded) {
                world = false;
                loaded = true;
            }
        }
    }

    /**
     * Two threads may both see loaded false and each call load; the lock makes the loads run one
     * after the other.
     */
    public static boolean worldDrops() {
        if (!loaded) {
            load();
        }
        return world;
    }

    public static boolean inventory() {
        return !worldDrops();
    }

    public static synchronized boolean set(boolean enabled) {
        Path temporary = null;
        try {
            Files.createDirectories(PATH.getParent());
            // Created in the target directory so the move below can be atomic on the same file
            // system.
            temporary = Files.createTempFile(PATH.getParent(), "ldd-world-drops-", ".tmp");
            Properties values = new Properties();
            values.setProperty("worldDrops", Boolean.toString(enabled));
            try (OutputStream output = Files.newOutputStream(temporary)) {
                values.store(output, "Let's Do Delight: Baking Station outputs only; other appliances unchanged");
            }
            try {
                Files.move(temporary, PATH, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(temporary, PATH, StandardCopyOption.REPLACE_EXISTING);
            }
            // Memory changes only after the file is in place, so a failed save leaves the previous
            // value in effect.
            world = enabled;
            loaded = true;
            return true;
        } catch (IOException e) {
            System.err.println("[LDD] Cannot save World Drops config: " + e);
            return false;
        } finally {
            // After a successful move the temp path no longer exists, so this removes it only when
            // writing or moving failed.
            if (temporary != null) {
                try {
                    Files.deleteIfExists(temporary);
                } catch (IOException ignored) {}
            }
        }
    }
}
