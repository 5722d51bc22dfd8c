/*
 * Maps thirteen candlelight workstation ids onto farm_and_charm cooking methods in the mealmastery
 * WorkstationRegistry, reaching every class by reflection. onInitialize does nothing unless
 * mealmastery, candlelight and farm_and_charm are all loaded. It then caches the registry,
 * CookingMethod and class_2960 handles in static fields and hooks a proxy listener onto
 * END_SERVER_TICK. onEndTick checks the registry on every 20th tick of a server and registers each
 * station missing from it, so mappings are restored if they disappear. enabled gates the tick path
 * and is set only once setup has fully succeeded.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import net.fabricmc.api.ModInitializer;

public final class MealMasteryCandlelightBridge implements ModInitializer {
  /**
   * Rows are {station id, method id}; many stoves share farm_and_charm:stove, yet each
   * registration builds its own CookingMethod through of.
   */
  private static final String[][] STATIONS = {
    {"candlelight:cooking_pot", "farm_and_charm:pot_cooking"},
    {"candlelight:cooking_pan", "farm_and_charm:roaster"},
    {"candlelight:bamboo_stove", "farm_and_charm:stove"},
    {"candlelight:basalt_stove", "farm_and_charm:stove"},
    {"candlelight:cobblestone_stove", "farm_and_charm:stove"},
    {"candlelight:deepslate_stove", "farm_and_charm:stove"},
    {"candlelight:end_stove", "farm_and_charm:stove"},
    {"candlelight:granite_stove", "farm_and_charm:stove"},
    {"candlelight:mud_stove", "farm_and_charm:stove"},
    {"candlelight:quartz_stove", "farm_and_charm:stove"},
    {"candlelight:red_nether_bricks_stove", "farm_and_charm:stove"},
    {"candlelight:sandstone_stove", "farm_and_charm:stove"},
    {"candlelight:stone_bricks_stove", "farm_and_charm:stove"}
  };
  private static boolean enabled;
  /**
   * Set on the first tick failure and never cleared, so later errors on any server stay silent.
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
      // The first mod found missing returns before any handle is resolved; enabled stays false and
      // nothing is logged.
      for (String modId : new String[] {"mealmastery", "candlelight", "farm_and_charm"}) {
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
            // The argument-count check stops onEndTick from reading an absent argument; equals and
            // hashCode follow proxy identity.
            if (hook.getName().equals("onEndTick") && arguments != null && arguments.length == 1) {
              onEndTick(arguments[0]);
              return null;
            }
            if (hook.getName().equals("toString")) {
              return "LDD Candlelight MealMastery Bridge";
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
      // Reached only after Event.register succeeded, so a failure anywhere above leaves the tick
      // path disabled.
      enabled = true;
      System.out.println("[LDD-MM-CANDLELIGHT] Enabled native Candlelight workstation mapping; Meal Mastery owns all credit");
    } catch (ReflectiveOperationException | LinkageError | RuntimeException error) {
      System.err.println("[LDD-MM-CANDLELIGHT] Bridge disabled safely: " + error);
    }
  }

  private static void onEndTick(Object server) {
    if (!enabled) {
      return;
    }
    try {
      // A different server object, compared by identity, restarts the count so that its first tick
      // triggers a check.
      if (lastServer != server) {
        lastServer = server;
        ticks = 0;
      }
      // Example: at ticks 0 the check runs and ticks becomes 1; ticks 1 to 19 return; at ticks 20
      // it checks again.
      if (ticks++ % 20 != 0) {
        return;
      }
      // Read fresh on every check, so entries added or removed elsewhere since the last pass are
      // seen.
      Map<?, ?> registered = (Map<?, ?>) allMethod.invoke(null);
      for (String[] station : STATIONS) {
        Object stationId = idConstructor.newInstance(station[0]);
        // Only absent stations are registered; an existing mapping, even to another method, is
        // kept.
        if (!registered.containsKey(stationId)) {
          Object methodId = idConstructor.newInstance(station[1]);
          registerMethod.invoke(null, stationId, methodFactory.invoke(null, methodId));
          System.out.println("[LDD-MM-CANDLELIGHT] REGISTERED " + station[0] + " => " + station[1]);
        }
      }
    } catch (ReflectiveOperationException | LinkageError | RuntimeException error) {
      // An exception part-way leaves the earlier rows of this pass registered; the remaining rows
      // wait for the next check.
      if (!degradedLogged) {
        degradedLogged = true;
        System.err.println("[LDD-MM-CANDLELIGHT] Registration error: " + error);
      }
    }
  }
}
