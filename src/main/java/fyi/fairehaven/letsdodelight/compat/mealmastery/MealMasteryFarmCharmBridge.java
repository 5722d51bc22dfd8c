/*
 * Registers five farm_and_charm workstations with their cooking methods in the mealmastery
 * WorkstationRegistry, using reflection for every class involved. onInitialize continues only when
 * mealmastery and farm_and_charm are both loaded. It caches the registry, CookingMethod and
 * class_2960 handles in static fields and attaches a proxy listener to END_SERVER_TICK before
 * setting enabled. onEndTick checks the live registry on every 20th tick of a server, registers
 * each missing station, and prints a summary line when a pass registered anything.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import net.fabricmc.api.ModInitializer;

public final class MealMasteryFarmCharmBridge implements ModInitializer {
  // Each entry maps a Farm & Charm block path to its cooking method path.
  private static final String[] STATIONS = {
    "cooking_pot=pot_cooking",
    "stove=stove",
    "roaster=roaster",
    "crafting_bowl=crafting_bowl",
    "mincer=mincer"
  };
  /**
   * False until setup completes; onEndTick ignores every tick until then.
   */
  private static boolean enabled;
  /**
   * Latches after the first failure and is never cleared, so only one registry error is printed
   * per process.
   */
  private static boolean degradedLogged;
  private static long ticks;
  private static Method allMethod;
  private static Method registerMethod;
  private static Method methodFactory;
  private static Constructor<?> idConstructor;
  /**
   * Compared by identity in onEndTick; a new server object resets ticks to 0.
   */
  private static Object lastServer;

  @Override
  public void onInitialize() {
    try {
      Class<?> fabricLoader = Class.forName("net.fabricmc.loader.api.FabricLoader");
      Object loader = fabricLoader.getMethod("getInstance").invoke(null);
      Method isModLoaded = fabricLoader.getMethod("isModLoaded", String.class);
      // Either mod missing returns quietly, with enabled still false and no handles resolved.
      if (!Boolean.TRUE.equals(isModLoaded.invoke(loader, "mealmastery"))
          || !Boolean.TRUE.equals(isModLoaded.invoke(loader, "farm_and_charm"))) {
        return;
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
      Class<?> tickListener =
          Class.forName("net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents$EndTick");
      Object endServerTick = tickEvents.getField("END_SERVER_TICK").get(null);
      // The end-tick listener is a dynamic proxy so Fabric API is only resolved at runtime.
      Object listener =
          Proxy.newProxyInstance(
              tickListener.getClassLoader(),
              new Class<?>[] {tickListener},
              (proxy, hook, arguments) -> {
                // Only a one-argument onEndTick call is forwarded; the Object methods answer by
                // proxy identity, and anything else returns null.
                if (hook.getName().equals("onEndTick")
                    && arguments != null
                    && arguments.length == 1) {
                  onEndTick(arguments[0]);
                  return null;
                }
                if (hook.getName().equals("toString")) {
                  return "LDD FarmCharm MealMastery Bridge";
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
      // Set last, so it is true only if the listener was actually registered.
      enabled = true;
      System.out.println("[LDD-MM-R22] Enabled optional Meal Mastery Farm & Charm workstation registration; native credit ownership retained");
    } catch (ReflectiveOperationException | LinkageError | RuntimeException error) {
      System.err.println("[LDD-MM-R22] Bridge disabled safely: " + error);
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
      // Post-increment runs the check at ticks 0, 20, 40 and so on: a new server is checked on its
      // first tick, then once per 20 ticks.
      if (ticks++ % 20 != 0) {
        return;
      }
      Map<?, ?> registered = (Map<?, ?>) allMethod.invoke(null);
      // Counts registrations in this pass only, for the summary line below.
      int repaired = 0;
      for (String station : STATIONS) {
        // Limit 2 splits at the first '=' only; "cooking_pot=pot_cooking" gives parts
        // {cooking_pot, pot_cooking}, which leads to farm_and_charm:cooking_pot =>
        // farm_and_charm:pot_cooking.
        String[] parts = station.split("=", 2);
        Object stationId = idConstructor.newInstance("farm_and_charm:" + parts[0]);
        // Stations already present are skipped, so existing mappings are never replaced.
        if (!registered.containsKey(stationId)) {
          Object methodId = idConstructor.newInstance("farm_and_charm:" + parts[1]);
          Object value = methodFactory.invoke(null, methodId);
          registerMethod.invoke(null, stationId, value);
          repaired++;
          System.out.println("[LDD-MM-R22] REGISTERED farm_and_charm:" + parts[0] + " => farm_and_charm:" + parts[1]);
        }
      }
      // Skipped when an exception ends the loop, even if some stations were registered before it.
      if (repaired > 0) {
        System.out.println("[LDD-MM-R22] Native registration completed; Meal Mastery controls tracking and progression");
      }
    } catch (ReflectiveOperationException | LinkageError | RuntimeException error) {
      if (!degradedLogged) {
        degradedLogged = true;
        System.err.println("[LDD-MM-R22] Registry check failed; no progression was modified: " + error);
      }
    }
  }
}
