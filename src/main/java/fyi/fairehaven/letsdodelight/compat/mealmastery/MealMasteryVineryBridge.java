/*
 * Registers two extra workstation-to-method mappings in another mod's registry, reached only
 * through reflection, and keeps them in place while a server runs. It does nothing unless both
 * "mealmastery" and "vinery" are loaded. Initialization resolves the reflective handles and builds
 * the four key objects once; a per-tick handler then re-reads the registry table on a fixed
 * cadence and registers any mapping whose workstation key is absent. Any reflective or linkage
 * failure is reported once per server instead of being thrown.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;

/** Runtime-only bridge for Vinery fermentation and cider pressing. */
public final class MealMasteryVineryBridge implements ModInitializer {
    /**
     * Handles resolved once in onInitialize; tick and add rely on them being non-null, which holds
     * because the tick handler is registered only after every lookup has succeeded.
     */
    private Method all, register;
    private Object barrel, press, fermentation, applePress, lastServer;
    private int ticks;
    private boolean warned;

    @Override
    public void onInitialize() {
        FabricLoader loader = FabricLoader.getInstance();
        // Without both mods the tick handler is never registered, so none of the reflective fields
        // are touched.
        if (!loader.isModLoaded("mealmastery") || !loader.isModLoaded("vinery")) return;
        try {
            Class<?> id = Class.forName("net.minecraft.class_2960");
            Class<?> registry = Class.forName("com.xirc.mealmastery.tracking.WorkstationRegistry");
            Class<?> method = Class.forName("com.xirc.mealmastery.recipe.CookingMethod");
            Constructor<?> create = id.getConstructor(String.class);
            all = registry.getMethod("all");
            register = registry.getMethod("register", id, method);
            Method factory = method.getMethod("of", id);
            barrel = create.newInstance("vinery:fermentation_barrel");
            press = create.newInstance("vinery:apple_press");
            fermentation = factory.invoke(null, create.newInstance("vinery:wine_fermentation"));
            applePress = factory.invoke(null, create.newInstance("vinery:apple_press"));
            // Registered last, so a failure in any lookup above leaves no tick handler that could
            // run with null handles.
            ServerTickEvents.END_SERVER_TICK.register(this::tick);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException exception) { warn(exception); }
    }

    // Re-checks the registry once per second; a new server triggers an immediate check.
    private void tick(Object server) {
        // Starting at 19 makes the increment below reach 20 on the first tick of a new server, so
        // the check runs at once. Clearing the flag allows one fresh warning per server.
        if (lastServer != server) { lastServer = server; ticks = 19; warned = false; }
        // With ticks at 0 after a check, ticks 1 to 19 return early and the 20th tick runs the
        // next check.
        if (++ticks < 20) return;
        ticks = 0;
        try {
            @SuppressWarnings("unchecked") Map<Object, Object> table = (Map<Object, Object>) all.invoke(null);
            add(table, barrel, fermentation);
            add(table, press, applePress);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException exception) { warn(exception); }
    }

    private void add(Map<?, ?> table, Object workstation, Object method) throws ReflectiveOperationException {
        // Only the workstation key is tested, so an existing entry for it is left alone even if it
        // maps to a different method.
        if (!table.containsKey(workstation)) {
            register.invoke(null, workstation, method);
            System.out.println("[LDD-MM-VINERY] Registered " + workstation + " -> " + method);
        }
    }

    private void warn(Throwable exception) {
        if (!warned) { warned = true; System.err.println("[LDD-MM-VINERY] Registration unavailable: " + exception); }
    }
}
