/*
 * Picks the container item that a consumed stack should leave behind. A bundled properties file,
 * read once at class initialization, maps item ids to explicit remainder ids and is checked first.
 * Otherwise bottle and bucket checks and the item's own method_7857 and method_7858 results
 * decide. Errors while reading an id or a mapping are swallowed or logged, and the result is
 * class_1799.field_8037.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.io.InputStream;
import java.util.Properties;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ContainerRemainderResolver {
    /**
     * If the resource is absent this stays empty, so only the fallback rules apply.
     */
    private static final Properties MAPPINGS = loadMappings();
    private ContainerRemainderResolver() {}

    private static Properties loadMappings() {
        Properties p = new Properties();
        try (InputStream in = ContainerRemainderResolver.class.getResourceAsStream("/assets/letsdodelight/container_returns.properties")) {
            if (in != null) p.load(in);
        } catch (Exception ex) {
            System.err.println("[LDD-REMAINDER] Could not load bundled compatibility mappings: " + ex);
        }
        return p;
    }

    public static class_1799 resolve(class_1799 stack) {
        if (stack == null || stack.method_7960()) return class_1799.field_8037;
        class_1792 item = stack.method_7909();
        final String id;
        try {
            // An id lookup that throws gives the empty result instead of propagating the
            // exception.
            id = String.valueOf(class_7923.field_41178.method_10221(item));
        } catch (Throwable ignored) {
            return class_1799.field_8037;
        }
        String explicit = MAPPINGS.getProperty(id);
        if (explicit != null) {
            try {
                // Trimming makes a value like " minecraft:bowl " usable.
                class_2960 rid = new class_2960(explicit.trim());
                class_1792 mappedItem = class_7923.field_41178.method_10223(rid);
                String registeredId = String.valueOf(class_7923.field_41178.method_10221(mappedItem));
                // Reading back the id of the looked-up item rejects a mapping whose lookup
                // returned a different item than the one named.
                if (!explicit.trim().equals(registeredId)) {
                    throw new IllegalArgumentException("Item not registered: " + explicit);
                }
                return new class_1799(mappedItem);
            } catch (Exception ex) {
                System.err.println("[LDD-REMAINDER] Invalid mapping " + id + " -> " + explicit + ": " + ex);
                return class_1799.field_8037;
            }
        }
        // Name matching covers any id ending in "_bottle", such as "x:foo_bottle", but excludes
        // minecraft:glass_bottle itself.
        boolean ingredientBottle = BottleReturns.ingredientBottle(stack) || ContainerReturnDispatch.isMilkBottle(stack) || (id.endsWith("_bottle") && !id.equals("minecraft:glass_bottle"));
        // The name-based bucket test also needs method_7857, whereas isFilledBucket checks that on
        // its own.
        boolean bucketOutput = ContainerReturnDispatch.isFilledBucket(stack) || (id.contains("bucket") && !id.equals("minecraft:bucket") && item.method_7857());
        if ((ingredientBottle || bucketOutput) && item.method_7857()) return new class_1799(item.method_7858());
        // A bottle-like item that has no remainder of its own still returns class_1802.field_8469.
        if (ingredientBottle) return new class_1799(class_1802.field_8469);
        if (item.method_7857()) return new class_1799(item.method_7858());
        return class_1799.field_8037;
    }
}
