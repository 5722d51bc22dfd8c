/*
 * Hands a single returned stack directly to the cooking pot's owner, making every game call
 * through reflection. deliver checks the station and the stack. It then counts the world's players
 * whose open menu is bound to this pot, and goes on only when exactly one exists and that player
 * passes the owner checks. It prescans 36 slots for room, inserts, and reports success from the
 * inserted object's count. call and field do the lookups, and log prints a tagged line and returns
 * its flag so each exit is one statement.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Direct-delivery fallback with the inventory contract reflected. Inserts a returned single stack into the
 * inventory of the cooking pot's owner when that owner is the pot's only viewer.
 */
public final class PotBucketDelivery {
    private static final String POT = "net.satisfy.farm_and_charm.core.block.entity.CookingPotBlockEntity";
    private static final String MENU = "net.satisfy.farm_and_charm.client.gui.handler.CookingPotGuiHandler";

    /**
     * Invokes the first public method, inherited ones included, whose name and arity fit and whose
     * parameters accept the arguments. A null fits any parameter, and an int parameter accepts an
     * Integer, which isInstance alone would reject.
     */
    private static Object call(Object target, String name, Object... args)
            throws ReflectiveOperationException {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.length) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            boolean compatible = true;
            for (int i = 0; i < parameters.length; i++) {
                if (args[i] != null && !parameters[i].isInstance(args[i])
                        && !(parameters[i] == int.class && args[i] instanceof Integer)) {
                    compatible = false;
                    break;
                }
            }
            if (compatible) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Walks from the runtime class up through its superclasses, so private and inherited fields
     * are found and the nearest declaration wins.
     */
    private static Object field(Object target, String name) throws ReflectiveOperationException {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static boolean log(String reason, boolean delivered) {
        System.out.println("[LDD-r34a-POT-BUCKET] " + reason + " delivered=" + delivered);
        return delivered;
    }

    public static boolean deliver(Object potEntity, Object returned) {
        try {
            // Matches the exact class name, so subclasses of the pot are turned away too.
            if (potEntity == null || returned == null
                    || !potEntity.getClass().getName().equals(POT)) {
                return log("wrong_station", false);
            }
            // The stack must give false from method_7960 and exactly 1 from method_7947, so a
            // count of 2 is refused as invalid_stack.
            if (((Boolean) call(returned, "method_7960")) || ((Number) call(returned, "method_7947")).intValue() != 1) {
                return log("invalid_stack", false);
            }
            Object world = call(potEntity, "method_10997");
            // This exit returns false without logging.
            if (world == null || ((Boolean) call(world, "method_8608"))) {
                return false;
            }
            Object owner = field(potEntity, "ownerUuid");
            Object resolved = null;
            int discovered = 0;
            // Counts players whose field_7512 menu has the pot menu class and whose inventory
            // field is this very pot object. A player becomes resolved only if ownerUuid equals
            // its method_5667, method_7325 gives false and method_5443 gives true.
            for (Object player : (Iterable<?>) call(world, "method_18456")) {
                Object handler = field(player, "field_7512");
                if (handler == null || !handler.getClass().getName().equals(MENU)
                        || field(handler, "inventory") != potEntity) {
                    continue;
                }
                discovered++;
                if (Objects.equals(owner, call(player, "method_5667"))
                        && !((Boolean) call(player, "method_7325"))
                        && ((Boolean) call(potEntity, "method_5443", player))) {
                    resolved = player;
                }
            }
            // With two viewers, one of them the owner, discovered is 2 and delivery is refused.
            if (discovered != 1 || resolved == null) {
                return log("no_unique_owner_viewer viewers=" + discovered, false);
            }
            Object inventory = call(resolved, "method_31548");
            Object item = call(returned, "method_7909");
            Object tag = call(returned, "method_7969");
            boolean available = false;
            // This is only a prescan: the first empty slot, or a slot holding the same item
            // instance with an equal tag and a count below method_7914, allows the insert.
            for (int slot = 0; slot < 36; slot++) {
                Object stored = call(inventory, "method_5438", slot);
                if (((Boolean) call(stored, "method_7960"))) {
                    available = true;
                    break;
                }
                if (call(stored, "method_7909") == item
                        && Objects.equals(tag, call(stored, "method_7969"))
                        && ((Number) call(stored, "method_7947")).intValue()
                        < ((Number) call(stored, "method_7914")).intValue()) {
                    available = true;
                    break;
                }
            }
            if (!available) {
                return log("inventory_full", false);
            }
            // returned itself is never passed to method_7394, and success means the count of the
            // method_7972 result fell to 0.
            Object copy = call(returned, "method_7972");
            call(inventory, "method_7394", copy);
            boolean done = ((Number) call(copy, "method_7947")).intValue() == 0;
            return log("owner_viewer_insert", done);
        } catch (ReflectiveOperationException | RuntimeException error) {
            return log("error=" + error.getClass().getSimpleName() + ":" + error.getMessage(), false);
        }
    }
}
