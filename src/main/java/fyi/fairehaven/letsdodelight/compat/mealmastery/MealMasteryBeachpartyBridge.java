/*
 * Keeps one mapping in the mealmastery WorkstationRegistry: the beachparty:palm_bar station to the
 * palm_bar_mixing cooking method, all through reflection. onInitialize returns quietly unless
 * mealmastery and beachparty are loaded, and builds the station id and CookingMethod value once
 * into instance fields. It registers a proxy END_SERVER_TICK listener last, so a listener exists
 * only if every earlier step succeeded. tick then checks the registry every 20 ticks and registers
 * the mapping when it is absent.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import net.fabricmc.api.ModInitializer;

public final class MealMasteryBeachpartyBridge implements ModInitializer {
    private Method all, register, factory;
    private Object station, method, lastServer;
    private int ticks;
    /**
     * Reset for each new server instance in tick, so each server can print one warning; a setup
     * failure uses the same latch.
     */
    private boolean warned;

    @Override
    public void onInitialize() {
        try {
            Class<?> loaderClass = Class.forName("net.fabricmc.loader.api.FabricLoader");
            Object loader = loaderClass.getMethod("getInstance").invoke(null);
            Method loaded = loaderClass.getMethod("isModLoaded", String.class);
            if (!Boolean.TRUE.equals(loaded.invoke(loader, "mealmastery"))
                    || !Boolean.TRUE.equals(loaded.invoke(loader, "beachparty"))) return;

            Class<?> id = Class.forName("net.minecraft.class_2960");
            Class<?> registryClass = Class.forName("com.xirc.mealmastery.tracking.WorkstationRegistry");
            Class<?> methodClass = Class.forName("com.xirc.mealmastery.recipe.CookingMethod");
            all = registryClass.getMethod("all");
            register = registryClass.getMethod("register", id, methodClass);
            factory = methodClass.getMethod("of", id);
            Constructor<?> make = id.getConstructor(String.class);
            station = make.newInstance("beachparty:palm_bar");
            // The CookingMethod value is made once here, and the same object is passed to every
            // later register call.
            method = factory.invoke(null, make.newInstance("beachparty:palm_bar_mixing"));

            Class<?> ticksClass = Class.forName("net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents");
            Class<?> endClass = Class.forName("net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents$EndTick");
            // The end-tick listener is a dynamic proxy so Fabric API is only resolved at runtime.
            Object listener = Proxy.newProxyInstance(endClass.getClassLoader(), new Class<?>[]{endClass}, (p, m, a) -> {
                // Only onEndTick reaches tick; equals and hashCode use proxy identity, and void or
                // unknown calls return null.
                if (m.getName().equals("onEndTick")) tick(a[0]);
                else if (m.getName().equals("toString")) return "LDD Beachparty Meal Mastery Bridge";
                else if (m.getName().equals("hashCode")) return System.identityHashCode(p);
                else if (m.getName().equals("equals")) return p == a[0];
                return null;
            });
            Class.forName("net.fabricmc.fabric.api.event.Event").getMethod("register", Object.class)
                    .invoke(ticksClass.getField("END_SERVER_TICK").get(null), listener);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            warn(e);
        }
    }

    private void tick(Object server) {
        if (lastServer != server) { lastServer = server; ticks = 0; warned = false; }
        // Pre-increment: on a new server ticks runs 1 to 19 without a check, so the first check
        // falls on the 20th tick, then on every 20th tick after the reset below.
        if (++ticks < 20) return;
        ticks = 0;
        try {
            Map<?, ?> mappings = (Map<?, ?>) all.invoke(null);
            // An existing entry for the station is kept, whatever method it maps to.
            if (!mappings.containsKey(station)) {
                register.invoke(null, station, method);
                System.out.println("[LDD-MM-BEACHPARTY] Registered Palm Bar -> palm_bar_mixing");
            }
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            warn(e);
        }
    }

    private void warn(Throwable error) {
        if (!warned) {
            warned = true;
            System.err.println("[LDD-MM-BEACHPARTY] Optional integration unavailable: " + error);
        }
    }
}
