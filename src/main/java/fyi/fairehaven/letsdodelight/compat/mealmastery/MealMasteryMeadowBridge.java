/*
 * Keeps meadow:cooking_cauldron mapped to the meadow:cooking method in the mealmastery
 * WorkstationRegistry. It calls FabricLoader and ServerTickEvents directly and uses reflection
 * only for the registry, CookingMethod and class_2960. onInitialize builds the station id and
 * method value once, then registers tick as an END_SERVER_TICK listener. tick checks the registry
 * every 20 ticks through add.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public final class MealMasteryMeadowBridge implements ModInitializer {
    private Method all, register;
    private Object cauldron, cooking, lastServer;
    private int ticks;
    /**
     * Reset for each new server in tick, so each server can print at most one warning.
     */
    private boolean warned;

    @Override
    public void onInitialize() {
        FabricLoader loader = FabricLoader.getInstance();
        // Outside the try, this returns quietly when either mod is absent, before any reflection
        // runs.
        if (!loader.isModLoaded("mealmastery") || !loader.isModLoaded("meadow")) return;
        try {
            Class<?> id = Class.forName("net.minecraft.class_2960");
            Class<?> registryClass = Class.forName("com.xirc.mealmastery.tracking.WorkstationRegistry");
            Class<?> methodClass = Class.forName("com.xirc.mealmastery.recipe.CookingMethod");
            Constructor<?> ctor = id.getConstructor(String.class);
            all = registryClass.getMethod("all");
            register = registryClass.getMethod("register", id, methodClass);
            Method of = methodClass.getMethod("of", id);
            cauldron = ctor.newInstance("meadow:cooking_cauldron");
            cooking = of.invoke(null, ctor.newInstance("meadow:cooking"));
            // tick takes Object, so the method reference fits EndTick; it is registered last, only
            // after every handle resolved.
            ServerTickEvents.END_SERVER_TICK.register((ServerTickEvents.EndTick) this::tick);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            warn(e);
        }
    }

    private void tick(Object server) {
        // Starting at 19 makes the first tick on a new server check the registry at once.
        if (lastServer != server) { lastServer = server; ticks = 19; warned = false; }
        if (++ticks < 20) return;
        // The count restarts after each check, so later checks fall on every 20th tick.
        ticks = 0;
        try {
            Map<?, ?> mappings = (Map<?, ?>) all.invoke(null);
            add(mappings, cauldron, cooking);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            warn(e);
        }
    }

    private void add(Map<?, ?> mappings, Object station, Object method)
            throws ReflectiveOperationException {
        // An existing entry is left in place; the log line prints the station and method through
        // their toString values.
        if (!mappings.containsKey(station)) {
            register.invoke(null, station, method);
            System.out.println("[LDD-MM-MEADOW] Registered " + station + " -> " + method);
        }
    }

    private void warn(Throwable error) {
        if (!warned) {
            warned = true;
            System.err.println("[LDD-MM-MEADOW] Registration unavailable: " + error);
        }
    }
}
