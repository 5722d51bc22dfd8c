/*
 * Maps the two herbalbrews tea kettle stations to the kettle_brewing cooking method in the
 * mealmastery WorkstationRegistry, using reflection throughout. onInitialize needs mealmastery and
 * herbalbrews loaded, caches the registry, CookingMethod and class_2960 handles in static fields,
 * then hooks a proxy listener onto END_SERVER_TICK and sets enabled. onEndTick checks the registry
 * on every 20th tick of a server and registers any kettle missing from it.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import net.fabricmc.api.ModInitializer;

public final class MealMasteryHerbalBrewsBridge implements ModInitializer {
  /**
   * Both kettle ids map to the same method id; each registration still makes a separate
   * CookingMethod through of.
   */
  private static final String[][] STATIONS = {
    {"herbalbrews:tea_kettle", "herbalbrews:kettle_brewing"},
    {"herbalbrews:copper_tea_kettle", "herbalbrews:kettle_brewing"}
  };
  private static boolean enabled;
  /**
   * Set by the first tick failure and never cleared, so one error line at most per process.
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
      Class<?> loaderClass = Class.forName("net.fabricmc.loader.api.FabricLoader");
      Object loader = loaderClass.getMethod("getInstance").invoke(null);
      Method isModLoaded = loaderClass.getMethod("isModLoaded", String.class);
      // The first mod found missing returns before any handle is resolved, leaving enabled false.
      for (String modId : new String[] {"mealmastery", "herbalbrews"}) {
        if (!Boolean.TRUE.equals(isModLoaded.invoke(loader, modId))) {
          return;
        }
      }
      Class<?> registryClass =
          Class.forName("com.xirc.mealmastery.tracking.WorkstationRegistry");
      Class<?> methodClass = Class.forName("com.xirc.mealmastery.recipe.CookingMethod");
      Class<?> idClass = Class.forName("net.minecraft.class_2960");
      allMethod = registryClass.getMethod("all");
      registerMethod = registryClass.getMethod("register", idClass, methodClass);
      methodFactory = methodClass.getMethod("of", idClass);
      idConstructor = idClass.getConstructor(String.class);
      Class<?> ticksClass =
          Class.forName("net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents");
      Class<?> tickListener =
          Class.forName("net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents$EndTick");
      Object endServerTick = ticksClass.getField("END_SERVER_TICK").get(null);
      // The end-tick listener is a dynamic proxy so Fabric API is only resolved at runtime.
      Object listener =
          Proxy.newProxyInstance(
              tickListener.getClassLoader(),
              new Class<?>[] {tickListener},
              (proxy, hook, arguments) -> {
                // The argument check keeps onEndTick from indexing an empty call; equals and
                // hashCode use proxy identity, other calls return null.
                if (hook.getName().equals("onEndTick")
                    && arguments != null
                    && arguments.length == 1) {
                  onEndTick(arguments[0]);
                  return null;
                }
                if (hook.getName().equals("toString")) {
                  return "LDD HerbalBrews MealMastery Bridge";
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
      // Reached only after Event.register succeeded; any earlier failure leaves onEndTick inert.
      enabled = true;
      System.out.println("[LDD-MM-HERBALBREWS] Enabled native HerbalBrews kettle mappings; Meal Mastery owns all credit");
    } catch (ReflectiveOperationException | LinkageError | RuntimeException error) {
      System.err.println("[LDD-MM-HERBALBREWS] Bridge disabled safely: " + error);
    }
  }

  private static void onEndTick(Object server) {
    if (!enabled) {
      return;
    }
    try {
      // A new server object, compared by identity, restarts the count so its first tick checks at
      // once.
      if (lastServer != server) {
        lastServer = server;
        ticks = 0;
      }
      // Example: at ticks 0 the check runs and ticks becomes 1; 1 to 19 return; 20 checks again.
      if (ticks++ % 20 != 0) {
        return;
      }
      Map<?, ?> registered = (Map<?, ?>) allMethod.invoke(null);
      for (String[] station : STATIONS) {
        Object stationId = idConstructor.newInstance(station[0]);
        // A kettle already present is left with whatever method it maps to.
        if (!registered.containsKey(stationId)) {
          Object methodId = idConstructor.newInstance(station[1]);
          registerMethod.invoke(null, stationId, methodFactory.invoke(null, methodId));
          System.out.println("[LDD-MM-HERBALBREWS] REGISTERED " + station[0] + " => " + station[1]);
        }
      }
    } catch (ReflectiveOperationException | LinkageError | RuntimeException error) {
      // A failure mid-loop keeps any kettle registered earlier in this pass; the other waits for
      // the next check.
      if (!degradedLogged) {
        degradedLogged = true;
        System.err.println("[LDD-MM-HERBALBREWS] Registration error: " + error);
      }
    }
  }
}
