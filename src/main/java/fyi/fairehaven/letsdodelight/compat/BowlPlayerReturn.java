/*
 * Remembers the player who last stirred each crafting-bowl block entity and sends that block's
 * container remainders and synthetic bottles into the player's inventory, using only reflection by
 * method name. record stores the player in a weak, synchronized map. player re-checks that entry
 * against the world's current player list, and insertAll inserts a copy and writes back any count
 * that did not fit. Failures are logged and fall back to spawning the item in the world or
 * returning false.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Returns crafting bowl containers to the player who stirred the bowl, as long
 * as that same player is still in the world. Otherwise the native remainder
 * handling is kept.
 */
public final class BowlPlayerReturn {
    /**
     * Weak keys let the entry of a block entity that is no longer referenced be collected. The
     * synchronization covers single map calls only.
     */
    private static final Map<Object, Recipient> STIRS = Collections.synchronizedMap(new WeakHashMap<>());

    private record Recipient(UUID uuid, Object player) {}

    private BowlPlayerReturn() {}

    /**
     * Invokes the first public method with this name and arity whose parameter types accept the
     * runtime class of each non-null argument. Null arguments match any parameter type.
     */
    private static Object call(Object target, String name, Object... arguments)
            throws Exception {
        if (target == null) throw new NoSuchMethodException(name + " null");
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name)
                    || method.getParameterCount() != arguments.length) continue;
            boolean compatible = true;
            Class<?>[] parameters = method.getParameterTypes();
            for (int parameter = 0; parameter < arguments.length; parameter++) {
                if (arguments[parameter] != null && !box(parameters[parameter])
                        .isAssignableFrom(arguments[parameter].getClass())) {
                    compatible = false;
                    break;
                }
            }
            if (compatible) return method.invoke(target, arguments);
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }

    /**
     * Only int and boolean are mapped to wrappers, so other primitive parameters never accept a
     * non-null argument.
     */
    private static Class<?> box(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        return type;
    }

    private static boolean server(Object world) throws Exception {
        // A null result from call fails the unboxing, and the callers' catch blocks absorb that
        // failure.
        return !(Boolean) call(world, "method_8608");
    }

    /** Remembers the player stirring the crafting bowl at the given position. */
    public static void record(Object world, Object pos, Object player) {
        try {
            if (!server(world) || player == null) return;
            Object block = call(world, "method_8321", pos);
            // Subclasses don't match, because the exact class name is compared.
            if (block == null || !block.getClass().getName().equals(
                    "net.satisfy.farm_and_charm.core.block.entity.CraftingBowlBlockEntity"))
                return;
            Object uuid = call(player, "method_5667");
            if (uuid instanceof UUID stirring) {
                // A later stir replaces the earlier recipient for the same block.
                STIRS.put(block, new Recipient(stirring, player));
            }
        } catch (Exception e) {
            System.err.println("[LDD-R16] stirring-player capture failed: " + e);
        }
    }

    /** Returns nothing unless the remembered player is still in the world with the same UUID. */
    private static Object player(Object block, Object world) {
        Recipient recipient = STIRS.get(block);
        if (recipient == null) return null;
        try {
            Object players = call(world, "method_18456");
            if (!(players instanceof Iterable<?> iterable)) return null;
            Iterator<?> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                Object player = iterator.next();
                // Both identity and UUID must match, so a different player object with the same
                // UUID does not qualify.
                if (player == recipient.player
                        && recipient.uuid.equals(call(player, "method_5667"))) {
                    return player;
                }
            }
            return null;
        } catch (Exception e) {
            System.err.println("[LDD-R16] recipient validation failed: " + e);
            return null;
        }
    }

    /** Copies into the live player, but never consumes more than accepted. */
    private static boolean insertAll(Object block, Object world, Object stack) {
        try {
            Object player = player(block, world);
            if (player == null) return false;
            // Insertion works on the result of method_7972, and the original stack is changed only
            // afterwards.
            Object copy = call(stack, "method_7972");
            int before = (Integer) call(copy, "method_7947");
            Object inventory = call(player, "method_31548");
            call(inventory, "method_7394", copy); // mutates only the copied count
            int remaining = (Integer) call(copy, "method_7947");
            if (remaining == 0) return true;
            // A partial fit shrinks the original to the remainder and still returns false, so the
            // caller spawns the rest. For example, 3 offered and 1 accepted leaves 2. If nothing
            // was accepted, the stack is left untouched.
            if (remaining < before) call(stack, "method_7939", remaining);
            return false;
        } catch (Exception e) {
            // Do not claim success when the insertion was not confirmed.
            System.err.println("[LDD-R16] inventory insertion failed, preserving native fallback: " + e);
            return false;
        }
    }

    /** Gives a dropped container to the stirring player, otherwise spawns the item entity as usual. */
    public static boolean nativeRemainder(Object block, Object world, Object output) {
        try {
            // Only a remainder that DropDelivery.isContainer accepts, or whose method_7922 key is
            // item.minecraft.bowl, is redirected.
            Object remainder = call(output, "method_6983");
            if (remainder != null && (DropDelivery.isContainer(remainder)
                    || "item.minecraft.bowl".equals(String.valueOf(call(remainder, "method_7922"))))) {
                if (insertAll(block, world, remainder)) return true;
                // A zero count means nothing is left to spawn, so the method reports success.
                if ((Integer) call(remainder, "method_7947") == 0) return true;
            }
            // Every other case goes through the world's own method_8649 with the original output.
            return (Boolean) call(world, "method_8649", output);
        } catch (Exception e) {
            System.err.println("[LDD-R16] native remainder hook fell back: " + e);
            // If this fallback also fails, the error is rethrown wrapped in an
            // IllegalStateException.
            try { return (Boolean) call(world, "method_8649", output); }
            catch (Exception fallback) { throw new IllegalStateException("Cannot preserve native remainder", fallback); }
        }
    }

    /** Gives a fresh glass bottle from a crafting bowl to its stirring player. */
    public static boolean syntheticBottle(Object block) {
        try {
            if (block == null || !block.getClass().getName().equals(
                    "net.satisfy.farm_and_charm.core.block.entity.CraftingBowlBlockEntity"))
                return false;
            Object world = call(block, "method_10997");
            if (world == null || !server(world)) return false;
            // The stack is built by reflection from class_1802.field_8469 and the first
            // one-argument class_1799 constructor that accepts it.
            Class<?> items = Class.forName("net.minecraft.class_1802");
            Object bottle = items.getField("field_8469").get(null);
            Class<?> stackType = Class.forName("net.minecraft.class_1799");
            Object output = null;
            for (Constructor<?> constructor : stackType.getConstructors()) {
                if (constructor.getParameterCount() == 1
                        && constructor.getParameterTypes()[0].isAssignableFrom(bottle.getClass())) {
                    output = constructor.newInstance(bottle);
                    break;
                }
            }
            // If no constructor fits or the player cannot take the bottle, the result is false and
            // the caller spawns the bottle instead.
            return output != null && insertAll(block, world, output);
        } catch (Exception e) {
            System.err.println("[LDD-R16] synthetic bottle route failed, native drop retained: " + e);
            return false;
        }
    }
}
