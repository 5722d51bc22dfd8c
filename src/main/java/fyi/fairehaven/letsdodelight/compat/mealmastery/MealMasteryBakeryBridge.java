/*
 * Maps two bakery workstation ids to cooking methods in the mealmastery WorkstationRegistry,
 * reaching every class by reflection so the optional mods are not needed at compile time.
 * onInitialize goes on only when mealmastery, bakery and farm_and_charm are all loaded. It then
 * caches the registry, CookingMethod and class_2960 handles in static fields and hooks a proxy
 * listener onto END_SERVER_TICK. On every 20th server tick, onEndTick reads the registry's current
 * map and registers any station missing from it, so a mapping removed later is put back at the
 * next check.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import net.fabricmc.api.ModInitializer;

public final class MealMasteryBakeryBridge implements ModInitializer {
  /**
   * Each row is {station id, cooking method id}; both strings are turned into class_2960 values on
   * every check, not once at setup.
   */
  private static final String[][] STATIONS = {
    {"bakery:small_cooking_pot", "farm_and_charm:pot_cooking"},
    {"bakery:baker_station", "bakery:baking_station"}
  };
  /**
   * Becomes true only after the listener is registered, so a failure anywhere in setup leaves
   * onEndTick returning at once.
   */
  private static boolean enabled;
  /**
   * Never cleared, so at most one registration error is printed for the whole process, even across
   * servers.
   */
  private static boolean degradedLogged;
  private static long ticks;
  private static Object lastServer;
  private static Method allMethod;
  private static Method registerMethod;
  private static Method methodFactory;
  private static Constructor<?> idConstructor;

  @Override
  public void onInitialize() {
    try {
      Class<?> fabricLoader = Class.forName("net.fabricmc.loader.api.FabricLoader");
      Object loader = fabricLoader.getMethod("getInstance").invoke(null);
      Method isModLoaded = fabricLoader.getMethod("isModLoaded", String.class);
      // The first missing mod returns before any handle is resolved, leaving enabled false with no
      // log line.
      for (String modId : new String[] {"mealmastery", "bakery", "farm_and_charm"}) {
        if (!Boolean.TRUE.equals(isModLoaded.invoke(loader, modId))) {
          return;
        }
      }
      Class<?> registry =
          Class.forName("com.xirc.mealmastery.tracking.WorkstationRegistry");
      Class<?> method = Class.forName("com.xirc.mealmastery.recipe.CookingMethod");
      Class<?> identifier = Class.forName("net.minecraft.class_2960");
      allMethod = registry.getMethod("all");
      registerMethod = registry.getMethod("register", identifier, method);
      methodFactory = method.getMethod("of", identifier);
      idConstructor = identifier.getConstructor(String.class);

      Class<?> tickEvents = Class.forName("net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents");
      Class<?> tickListener = Class.forName("net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents$EndTick");
      Object endServerTick = tickEvents.getField("END_SERVER_TICK").get(null);
      // The end-tick listener is a dynamic proxy so Fabric API is only resolved at runtime.
      Object listener = Proxy.newProxyInstance(
          tickListener.getClassLoader(), new Class<?>[] {tickListener}, (proxy, hook, arguments) -> {
            // Only onEndTick with exactly one argument reaches the bridge; equals and hashCode
            // follow proxy identity, and any other call returns null.
            if (hook.getName().equals("onEndTick") && arguments != null && arguments.length == 1) {
              onEndTick(arguments[0]);
              return null;
            }
            if (hook.getName().equals("toString")) {
              return "LDD Bakery MealMastery Bridge";
            }
            if (hook.getName().equals("hashCode")) {
              return System.identityHashCode(proxy);
            }
            if (hook.getName().equals("equals")) {
              return proxy == arguments[0];
            }
            return null;
          });
      Class.forName("net.fabricmc.fabric.api.event.Event")
          .getMethod("register", Object.class)
          .invoke(endServerTick, listener);
      enabled = true;
      System.out.println("[LDD-MM-BAKERY] Enabled native Bakery workstation mappings; Meal Mastery owns all credit");
    } catch (ReflectiveOperationException | LinkageError | RuntimeException error) {
      System.err.println("[LDD-MM-BAKERY] Bridge disabled safely: " + error);
    }
  }

  private static void onEndTick(Object server) {
    if (!enabled) {
      return;
    }
    try {
      if (lastServer != server) {
        lastServer = server;
        ticks = 0;
      }
      // Post-increment runs a check when ticks is 0, 20, 40 and so on: a new server is checked on
      // its first tick, then ticks 1 to 19 return.
      if (ticks++ % 20 != 0) {
        return;
      }
      Map<?, ?> registered = (Map<?, ?>) allMethod.invoke(null);
      for (String[] station : STATIONS) {
        Object stationId = idConstructor.newInstance(station[0]);
        // The lookup uses a freshly built id, so matching relies on class_2960's equals; a station
        // already present is left as it is.
        if (!registered.containsKey(stationId)) {
          Object methodId = idConstructor.newInstance(station[1]);
          registerMethod.invoke(null, stationId, methodFactory.invoke(null, methodId));
          System.out.println("[LDD-MM-BAKERY] REGISTERED " + station[0] + " => " + station[1]);
        }
      }
    } catch (ReflectiveOperationException | LinkageError | RuntimeException error) {
      // An exception part-way through keeps the stations already registered in this pass; the rest
      // wait for the next check.
      if (!degradedLogged) {
        degradedLogged = true;
        System.err.println("[LDD-MM-BAKERY] Registration error: " + error);
      }
    }
  }
}
