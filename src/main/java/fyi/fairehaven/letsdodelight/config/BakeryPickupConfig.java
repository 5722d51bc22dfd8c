/*
 * Holds the Baking Station's "deliver to inventory" choice for the client, which is the inverse of
 * the stored world-drops flag. While disconnected, reads and writes go straight to the local file.
 * While connected, it shows the server's value once one has arrived, and writes are handed to the
 * writer the server sync supplied.
 */
package fyi.fairehaven.letsdodelight.config;

import java.util.function.Consumer;

/** Compatibility facade for the Baking Station output configuration. */
public final class BakeryPickupConfig {
    private static volatile Boolean remote;
    private static volatile boolean connected;
    private static volatile Consumer<Boolean> request;

    private BakeryPickupConfig() {
    }

    public static boolean inventory() {
        Boolean value = remote;
        // Before the first sync (remote is null) the local file value is used, even while
        // connected.
        return value == null ? WorldDropsConfig.inventory() : !value;
    }

    public static void setInventory(boolean value) {
        // While connected with no writer yet, or one that refuses to send, the change is discarded
        // and the local file is not written.
        if (connected) {
            Consumer<Boolean> send = request;
            if (send != null) {
                send.accept(!value);
            }
        } else {
            WorldDropsConfig.set(!value);
        }
    }

    public static void connect() {
        connected = true;
        remote = null;
        request = null;
    }

    public static void sync(boolean value, Consumer<Boolean> writer) {
        connected = true;
        remote = value;
        request = writer;
    }

    public static void disconnect() {
        connected = false;
        remote = null;
        request = null;
    }
}
