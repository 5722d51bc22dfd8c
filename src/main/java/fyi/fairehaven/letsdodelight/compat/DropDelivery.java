/*
 * Routes a container stack that an ingredient left behind to the closest eligible player. The
 * stack is either one tied to a block position or one carried by an entity. routeBottle and
 * routeEntity first require the server side, a container stack and a crafting-bowl or cooking-pot
 * block entity next to the point; routeBowlContainer skips the block entity check. Each route then
 * asks nearest for a player within 5 blocks and puts a duplicate of the stack into that player's
 * inventory through insert. A true result means the whole stack went to the player. False leaves
 * the rest to the caller, with any part that was not taken written back. All game calls go through
 * call, which matches public methods by name and argument count.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/** Reflective delivery of returned containers to the nearest player beside a workstation. */
public final class DropDelivery {

    /**
     * Squared distance limit, so 25 means a 5-block radius without a square root. It is also the
     * starting best distance in nearest.
     */
    private static final double RADIUS2 = 25.0D;

    private DropDelivery() {
    }

    public static void ensureConfig() {
    }

    public static boolean isWorldDrops() {
        return false;
    }

    public static boolean setWorldDrops(final boolean enabled) {
        return false;
    }

    /**
     * Takes the first public method of the target's runtime class with this name and arity whose
     * parameters accept each non-null argument. Boxed Integer, Long and Boolean are matched to
     * int, long and boolean by hand, because int.class.isAssignableFrom(Integer.class) is false.
     * getMethods has no set order, so among overloads of equal arity the first compatible one
     * found wins. A null target or no match throws NoSuchMethodException. An exception inside the
     * called method arrives wrapped in InvocationTargetException, which is a
     * ReflectiveOperationException.
     */
    private static Object call(final Object target, final String method, final Object... args) throws ReflectiveOperationException {
        if (target == null) {
            throw new NoSuchMethodException("null." + method);
        }
        for (final Method candidate : target.getClass().getMethods()) {
            if (!candidate.getName().equals(method) || candidate.getParameterCount() != args.length) {
                continue;
            }
            final Class<?>[] parameters = candidate.getParameterTypes();
            boolean matches = true;
            for (int index = 0; index < args.length; index++) {
                if (args[index] != null && !parameters[index].isAssignableFrom(args[index].getClass())
                        && !(parameters[index] == int.class && args[index] instanceof Integer)
                        && !(parameters[index] == long.class && args[index] instanceof Long)
                        && !(parameters[index] == boolean.class && args[index] instanceof Boolean)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                return candidate.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + method);
    }

    private static double number(final Object target, final String method) throws ReflectiveOperationException {
        // Going through Number accepts any numeric return type, such as double, float or int. A
        // non-numeric result throws ClassCastException.
        return ((Number) call(target, method)).doubleValue();
    }

    private static int count(final Object stack) throws ReflectiveOperationException {
        return ((Number) call(stack, "method_7947")).intValue();
    }

    private static boolean server(final Object world) throws ReflectiveOperationException {
        // True when method_8608 returns false; a null result would throw on unboxing.
        return !((Boolean) call(world, "method_8608")).booleanValue();
    }

    /**
     * Builds the tie-break key from the string form of method_5667. If that lookup fails, the
     * class name plus toString is used instead, so every player still gets a key.
     */
    private static String playerKey(final Object player) {
        try {
            return String.valueOf(call(player, "method_5667"));
        } catch (Exception ignored) {
            return player.getClass().getName() + ":" + player;
        }
    }

    /**
     * Scans the list from the world's method_18456 and skips players for which method_29504 or
     * method_7325 returns true. Of the rest it keeps the one with the smallest squared distance,
     * up to RADIUS2. If a player's reflective lookups fail, that player is logged and skipped
     * while the scan goes on. The winner, possibly null, is also passed to StoveTrace.nearest.
     */
    static Object nearest(final Object world, final double x, final double y, final double z)
            throws ReflectiveOperationException {
        @SuppressWarnings("unchecked")
        final List<Object> players = (List<Object>) call(world, "method_18456");
        Object winner = null;
        // Starting at RADIUS2, together with the winner == null test, lets the first in-range
        // player take the lead even at exactly 25.
        double winnerDistance = RADIUS2;
        String winnerKey = null;
        for (final Object player : players) {
            try {
                if (((Boolean) call(player, "method_29504")).booleanValue()
                        || ((Boolean) call(player, "method_7325")).booleanValue()) {
                    continue;
                }
                final double dx = number(player, "method_23317") - x;
                final double dy = number(player, "method_23318") - y;
                final double dz = number(player, "method_23321") - z;
                final double distance = dx * dx + dy * dy + dz * dz;
                // The test is strictly greater, so a player at exactly 5 blocks still counts.
                if (distance > RADIUS2) {
                    continue;
                }
                final String key = playerKey(player);
                // Distances within 1e-10 count as a tie, which goes to the smaller key, so list
                // order does not decide. Example: players at 9.0 keyed "b" and at 9.00000000001
                // keyed "a" tie, and "a" wins.
                if (winner == null || distance < winnerDistance - 1.0E-10D
                        || Math.abs(distance - winnerDistance) <= 1.0E-10D && key.compareTo(winnerKey) < 0) {
                    winner = player;
                    winnerDistance = distance;
                    winnerKey = key;
                }
            } catch (ReflectiveOperationException exception) {
                System.err.println("[LDD-QA12] player eligibility unavailable: " + exception.getMessage());
            }
        }
        StoveTrace.nearest(winner);
        return winner;
    }

    /**
     * Checks the block holding the point and its face and edge neighbours, 19 positions in all,
     * for a block entity whose class name contains "CraftingBowl" or "CookingPot". Positions are
     * built with class_2338's three-int constructor.
     */
    private static boolean workstation(final Object world, final double x, final double y, final double z)
            throws ReflectiveOperationException {
        final Constructor<?> blockPos = Class.forName("net.minecraft.class_2338")
                .getConstructor(int.class, int.class, int.class);
        // floor before the cast maps negative coordinates to the right block: -0.5 gives -1, while
        // a plain cast would give 0.
        final int originX = (int) Math.floor(x);
        final int originY = (int) Math.floor(y);
        final int originZ = (int) Math.floor(z);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // Skips the 8 corners, where every offset is ±1 and the sum is 3.
                    if (dx * dx + dy * dy + dz * dz > 2) {
                        continue;
                    }
                    final Object position = blockPos.newInstance(originX + dx, originY + dy, originZ + dz);
                    final Object blockEntity = call(world, "method_8321", position);
                    if (blockEntity != null) {
                        final String type = blockEntity.getClass().getName();
                        if (type.contains("CraftingBowl") || type.contains("CookingPot")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A class_1799 whose method_7909 is class_1802.field_8428 counts at once. Any other stack must
     * be non-null and non-empty by method_7960. Its method_7922 string, lowercased, must end in
     * ".glass_bottle" or ".bucket". Any exception makes the answer false.
     */
    static boolean isContainer(final Object stack) {
        if (stack instanceof class_1799 typed
                && typed.method_7909() == class_1802.field_8428) {
            return true;
        }
        try {
            if (stack == null || ((Boolean) call(stack, "method_7960")).booleanValue()) {
                return false;
            }
            // Locale.ROOT keeps the lowercasing the same whatever the default locale is.
            final String id = String.valueOf(call(stack, "method_7922")).toLowerCase(Locale.ROOT);
            return id.endsWith(".glass_bottle") || id.endsWith(".bucket")
                    || id.equals("item.minecraft.glass_bottle")
                    || id.equals("item.meadow.wooden_bucket");
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Gets the inventory with method_31548 and hands the stack to its method_7394. The number
     * inserted is the drop in the stack's own count, so method_7394 must shrink the stack it is
     * given. Example: count 3 before and 1 after gives 2 inserted. A count of 0 or less returns 0
     * without touching the inventory. A count that grows or goes negative throws
     * IllegalStateException.
     */
    private static int insert(final Object player, final Object stack) throws ReflectiveOperationException {
        final Object inventory = call(player, "method_31548");
        final int before = count(stack);
        if (before <= 0) {
            return 0;
        }
        call(inventory, "method_7394", stack);
        final int after = count(stack);
        if (after < 0 || after > before) {
            throw new IllegalStateException("Invalid inventory remainder " + after);
        }
        return before - after;
    }

    private static Object duplicate(final Object stack) throws ReflectiveOperationException {
        // The copy from method_7972 is what gets inserted, so the caller's stack stays unchanged
        // until the outcome is known.
        return call(stack, "method_7972");
    }

    private static void setCount(final Object stack, final int count) throws ReflectiveOperationException {
        call(stack, "method_7939", Integer.valueOf(count));
    }

    private static void log(final String message) {
        // The routing message is built but not printed.
        final String line = "[LDD-QA12-ROUTING] " + message;
    }

    /**
     * Gets the point from pos's method_10263, method_10264 and method_10260. It inserts a
     * duplicate, then returns false with the stack untouched if nothing went in. It returns true
     * if all went in. On a partial insert it sets the caller's stack to the remainder and returns
     * false. Example: a stack of 4 with 3 taken is set to 1. Any exception also gives false.
     */
    public static boolean routeBottle(final Object world, final Object pos, final Object stack) {
        try {
            if (!server(world) || stack == null || ((Boolean) call(stack, "method_7960")).booleanValue()
                    || !isContainer(stack)) {
                return false;
            }
            // Adding 0.5 measures from the block's centre rather than its corner.
            final double x = number(pos, "method_10263") + 0.5D;
            final double y = number(pos, "method_10264") + 0.5D;
            final double z = number(pos, "method_10260") + 0.5D;
            if (!workstation(world, x, y, z)) {
                return false;
            }
            final Object player = nearest(world, x, y, z);
            if (player == null) {
                log("container native fallback: no player within 5 blocks");
                return false;
            }
            final int before = count(stack);
            final Object copy = duplicate(stack);
            final int inserted = insert(player, copy);
            final int remains = count(copy);
            if (inserted == 0) {
                return false;
            }
            if (remains == 0) {
                log("container delivered " + inserted + " to " + playerKey(player));
                return true;
            }
            setCount(stack, remains);
            log("container partial " + inserted + " inserted, " + remains + " native remainder");
            return false;
        } catch (Exception exception) {
            log("container native fallback / error: " + exception);
            return false;
        }
    }

    /**
     * Works like routeBottle, but the stack comes from the entity's method_6983 and the point is
     * the entity's own position.
     */
    public static boolean routeEntity(final Object world, final Object entity) {
        try {
            if (!server(world) || entity == null) {
                return false;
            }
            final Object stack = call(entity, "method_6983");
            if (!isContainer(stack)) {
                return false;
            }
            final double x = number(entity, "method_23317");
            final double y = number(entity, "method_23318");
            final double z = number(entity, "method_23321");
            if (!workstation(world, x, y, z)) {
                return false;
            }
            final Object player = nearest(world, x, y, z);
            if (player == null) {
                return false;
            }
            final Object copy = duplicate(stack);
            // The one-argument method_6979 must accept the copy's class. It is looked up before
            // any insertion, so if it is missing the player gets nothing and false is returned.
            Method stackSetter = null;
            for (final Method candidate : entity.getClass().getMethods()) {
                if (candidate.getName().equals("method_6979") && candidate.getParameterCount() == 1
                        && candidate.getParameterTypes()[0].isAssignableFrom(copy.getClass())) {
                    stackSetter = candidate;
                    break;
                }
            }
            if (stackSetter == null) {
                return false;
            }
            final int before = count(copy);
            final int inserted = insert(player, copy);
            final int remains = count(copy);
            if (inserted == 0) {
                return false;
            }
            if (remains == 0) {
                log("container entity delivered " + before);
                return true;
            }
            // insert has already shrunk the copy to the part that did not fit, and this puts that
            // remainder back on the entity.
            stackSetter.invoke(entity, copy);
            log("container entity partial: inserted=" + inserted + " remains=" + remains);
            return false;
        } catch (Exception exception) {
            log("entity native fallback/error " + exception);
            return false;
        }
    }

    /**
     * Same steps as routeEntity but without the workstation check, so any server-side container
     * entity near an eligible player is routed. routed turns true only on a full delivery. The
     * finally block reports it to StoveTrace.routed on every path, including exceptions.
     */
    public static boolean routeBowlContainer(final Object world, final Object entity) {
        boolean routed = false;
        try {
            if (!server(world) || entity == null) {
                routed = false;
                return false;
            }
            final Object stack = call(entity, "method_6983");
            if (!isContainer(stack)) {
                routed = false;
                return false;
            }
            // Distance is measured from the entity's exact position, not a block centre.
            final Object player = nearest(world, number(entity, "method_23317"),
                    number(entity, "method_23318"), number(entity, "method_23321"));
            if (player == null) {
                routed = false;
                return false;
            }
            final Object copy = duplicate(stack);
            Method setter = null;
            for (final Method m : entity.getClass().getMethods()) {
                if (m.getName().equals("method_6979") && m.getParameterCount() == 1
                        && m.getParameterTypes()[0].isAssignableFrom(copy.getClass())) {
                    setter = m;
                    break;
                }
            }
            if (setter == null) {
                routed = false;
                return false;
            }
            if (insert(player, copy) == 0) {
                routed = false;
                return false;
            }
            if (count(copy) == 0) {
                routed = true;
                return true;
            }
            setter.invoke(entity, copy);
            routed = false;
            return false;
        } catch (Exception e) {
            log("bowl container native fallback/error " + e);
            routed = false;
            return false;
        } finally {
            StoveTrace.routed(routed);
        }
    }
}
