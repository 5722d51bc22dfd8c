/*
 * Reflectively detects a blank cake that became a finished dessert on top of a baker station and
 * awards one cooking credit for it. afterUse reads the block below pos, the block of the passed
 * state and the block now at pos. It stops with a traced SKIP reason at the first failed check: a
 * non-server player, no station below, a prior block other than BLANK_CAKE, an unchanged block, a
 * result outside COMPLETED, or an untracked dish. Only then does it call
 * BakeryCompletionCredit.awardCooking with quantity 1 and method bakery:baking_station. Every
 * class is looked up by name, so a missing optional dependency ends in a trace.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reflective credit for finished Bakery desserts completed from a blank cake
 * on a baker station.
 */
public final class BakeryBlankCakeCompletion {
   private BakeryBlankCakeCompletion() {}

   /**
    * Maps ObjectRegistry field names to Bakery item paths. afterUse resolves each field to its
    * block and walks the map in insertion order, taking the first match. Some fields map to a
    * differently named path; for example, STRAWBERRY_COOKIE_BLOCK gives
    * bakery:strawberry_glazed_cookie.
    */
   private static final Map<String, String> COMPLETED = new LinkedHashMap<>();
   static {
      COMPLETED.put("STRAWBERRY_CAKE", "strawberry_cake");
      COMPLETED.put("CHOCOLATE_CAKE", "chocolate_cake");
      COMPLETED.put("SWEETBERRY_CAKE", "sweetberry_cake");
      COMPLETED.put("CHOCOLATE_GATEAU", "chocolate_gateau");
      COMPLETED.put("STRAWBERRY_CUPCAKE_BLOCK", "strawberry_cupcake");
      COMPLETED.put("APPLE_CUPCAKE_BLOCK", "apple_cupcake");
      COMPLETED.put("SWEETBERRY_CUPCAKE_BLOCK", "sweetberry_cupcake");
      COMPLETED.put("STRAWBERRY_COOKIE_BLOCK", "strawberry_glazed_cookie");
      COMPLETED.put("CHOCOLATE_COOKIE_BLOCK", "chocolate_glazed_cookie");
      COMPLETED.put("SWEETBERRY_COOKIE_BLOCK", "sweetberry_glazed_cookie");
   }

   private static void trace(String key, Object value) {
      System.out.println("[LDD-MM-BAKERY-R30B] " + key + " " + value);
   }

   public static void onEnter(Object world, Object pos) {
      trace("MIXIN_HEAD", "world=" + (world == null ? "null" : world.getClass().getName()) + " pos=" + pos);
   }

   public static void afterUse(Object state, Object world, Object pos, Object player) {
      trace("MIXIN_RETURN", "player=" + (player == null ? "null" : player.getClass().getName()) + " pos=" + pos);
      try {
         Class<?> serverPlayerType = Class.forName("net.minecraft.class_3222");
         if (!serverPlayerType.isInstance(player)) {
            trace("SKIP_PLAYER", "not server player");
            return;
         }

         Class<?> blockPosType = Class.forName("net.minecraft.class_2338");
         Class<?> levelType = Class.forName("net.minecraft.class_1937");
         Class<?> identifierType = Class.forName("net.minecraft.class_2960");
         Class<?> objectRegistryType = Class.forName("net.satisfy.bakery.core.registry.ObjectRegistry");

         // The station test looks at the position from method_10074 and the block of the state
         // found there.
         Object belowPos = blockPosType.getMethod("method_10074").invoke(pos);
         Object belowState = levelType.getMethod("method_8320", blockPosType).invoke(world, belowPos);
         Object belowBlock = belowState.getClass().getMethod("method_26204").invoke(belowState);
         if (belowBlock != supplierBlock(objectRegistryType, "BAKER_STATION")) {
            trace("SKIP_STATION", belowBlock);
            return;
         }

         // The passed state stands for the block before the use; the same blockOf method is then
         // reused on the state read back from the world at pos.
         Method blockOf = state.getClass().getMethod("method_26204");
         Object before = blockOf.invoke(state);
         if (before != supplierBlock(objectRegistryType, "BLANK_CAKE")) {
            trace("SKIP_BEFORE", before);
            return;
         }

         Object after = levelType.getMethod("method_8320", blockPosType).invoke(world, pos);
         Object afterBlock = blockOf.invoke(after);
         // Blocks are compared with == throughout, against the instances each RegistrySupplier
         // returns. The same block before and after means the use changed nothing.
         if (before == afterBlock) {
            trace("SKIP_UNCHANGED", afterBlock);
            return;
         }

         String finished = null;
         for (Map.Entry<String, String> entry : COMPLETED.entrySet()) {
            if (afterBlock == supplierBlock(objectRegistryType, entry.getKey())) {
               finished = entry.getValue();
               break;
            }
         }
         if (finished == null) {
            trace("SKIP_FINISHED_ID", afterBlock);
            return;
         }

         Class<?> creditType = Class.forName("fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryCompletionCredit");
         Object outputId = identifierType.getConstructor(String.class, String.class).newInstance("bakery", finished);
         // isTrackedDish is static, so it is invoked with a null receiver. Any result other than
         // Boolean.TRUE, including null, is treated as not eligible.
         Object eligible = creditType.getMethod("isTrackedDish", identifierType).invoke(null, outputId);
         if (!Boolean.TRUE.equals(eligible)) {
            trace("SKIP_INELIGIBLE", finished);
            return;
         }

         Object methodId = identifierType.getConstructor(String.class, String.class).newInstance("bakery", "baking_station");
         trace("API_CALL", "output=" + finished + " method=bakery:baking_station quantity=1");
         creditType.getMethod("awardCooking",
               serverPlayerType,
               identifierType,
               int.class,
               identifierType).invoke(null, player, outputId, 1, methodId);
         System.out.println("[LDD-MM-BAKERY-R30] submitted native completion " + finished + " amount=1");
      } catch (ClassNotFoundException missing) {
         // Optional compatibility dependencies may be absent.
         trace("SKIP_OPTIONAL_CLASS", missing.getMessage());
      } catch (ReflectiveOperationException | LinkageError failure) {
         // Other reflective or linkage failures are printed to stderr and swallowed, so they do
         // not propagate out of afterUse.
         System.err.println("[LDD-MM-BAKERY-R30B] ERROR " + failure.getClass().getSimpleName()
               + ": " + failure.getMessage());
      }
   }

   /**
    * Reads the public static field with this name, then calls get() on it through the architectury
    * RegistrySupplier type to obtain the registered block. A missing field throws
    * NoSuchFieldException, which afterUse's second catch handles.
    */
   private static Object supplierBlock(Class<?> owner, String field) throws ReflectiveOperationException {
      Object supplier = owner.getField(field).get(null);
      Class<?> supplierType = Class.forName("dev.architectury.registry.registries.RegistrySupplier");
      return supplierType.getMethod("get").invoke(supplier);
   }
}
