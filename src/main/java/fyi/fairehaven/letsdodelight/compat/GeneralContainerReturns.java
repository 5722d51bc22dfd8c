/*
 * Queues the container stacks left by ingredients taken from a block entity's inventory and
 * delivers them when flush is called. consume, consumeAssigned and fdConsume shrink the input. On
 * the server they also queue one copy of the matching container per item taken. The container is
 * found through the properties mapping, fdNative's remembered remainder, or resolve. flush first
 * offers each queued stack to BatchContainerPolicy.place. Next it offers it to the nearest
 * player's inventory through DropDelivery.nearest, and finally hands whatever is left to
 * class_2248.method_9577 at the block position. Both maps are ThreadLocal, so queuing and flushing
 * must happen on the same thread.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Properties;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Queues container returns for consumed ingredients and delivers them on flush. */
public final class GeneralContainerReturns {

    /**
     * Keys are compared by reference, so two block entities that are equal by equals still get
     * separate queues. An entry lasts until flush removes it.
     */
    private static final ThreadLocal<IdentityHashMap<Object, List<class_1799>>> QUEUE =
            ThreadLocal.withInitial(IdentityHashMap::new);
    /**
     * Holds one remembered remainder per block entity. A later fdNative overwrites it, and
     * fdConsume or flush clears it.
     */
    private static final ThreadLocal<IdentityHashMap<Object, class_1799>> FD_NATIVE =
            ThreadLocal.withInitial(IdentityHashMap::new);

    private static final Properties EXPLICIT = new Properties();
    static {
        // Keys are input item ids and values are output item ids. If the resource is missing or
        // unreadable, class initialization fails with ExceptionInInitializerError, and later uses
        // of the class fail with NoClassDefFoundError.
        try (InputStream stream = GeneralContainerReturns.class.getResourceAsStream(
                "/assets/letsdodelight/general_container_returns.properties")) {
            if (stream == null) {
                throw new IOException("Missing mappings");
            }
            EXPLICIT.load(stream);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static boolean empty(final class_1799 stack) {
        return stack == null || stack.method_7960();
    }

    /**
     * Casts to class_2586, so any other argument throws ClassCastException. A block entity with no
     * world counts as not on the server.
     */
    private static boolean server(final Object blockEntity) {
        final class_1937 world =
                ((class_2586) blockEntity).method_10997();
        return world != null && !world.method_8608();
    }

    /**
     * Looks up the input's registry id in the mapping and returns null when there is no entry. The
     * output id is looked up and then turned back into an id. If the round trip does not give the
     * same string, it throws IllegalStateException instead of quietly returning some other item.
     */
    private static class_1799 explicit(final class_1799 input) {
        final String inputId =
                String.valueOf(class_7923.field_41178.method_10221(input.method_7909()));
        final String outputId = EXPLICIT.getProperty(inputId);
        if (outputId == null) {
            return null;
        }
        final class_1792 output =
                class_7923.field_41178.method_10223(new class_2960(outputId));
        if (output == null || !outputId.equals(String.valueOf(class_7923.field_41178.method_10221(output)))) {
            throw new IllegalStateException("Invalid container mapping " + inputId + " -> " + outputId);
        }
        return new class_1799(output);
    }

    /**
     * Tries in order the explicit mapping, getRecipeRemainder, then the item's method_7858 when
     * method_7857 holds. With an empty input or no match it returns class_1799.field_8037.
     */
    public static class_1799 resolve(final class_1799 input) {
        if (empty(input)) {
            return class_1799.field_8037;
        }
        final class_1799 explicit = explicit(input);
        if (explicit != null) return explicit;
        final class_1799 remainder = input.getRecipeRemainder();
        if (!empty(remainder)) return remainder;
        final class_1792 item = input.method_7909();
        return item.method_7857() ? new class_1799(item.method_7858()) : class_1799.field_8037;
    }

    /**
     * Adds one separate copy per item taken. For example, consumed 3 queues three stacks of the
     * output. An empty output adds nothing and creates no map entry.
     */
    private static void queue(final Object key, final class_1799 output, final int consumed) {
        if (empty(output)) return;
        final List<class_1799> stacks = QUEUE.get().computeIfAbsent(key, ignored -> new ArrayList<>());
        for (int index = 0; index < consumed; index++) {
            stacks.add(output.method_7972());
        }
    }

    public static void consume(final Object blockEntity, final class_1799 stack, final int requestedCount) {
        if (empty(stack) || requestedCount <= 0) {
            return;
        }
        // Clamped to the stack's count: asking for 5 from a stack of 2 takes and queues 2.
        final int consumed = Math.min(requestedCount, stack.method_7947());
        if (server(blockEntity)) {
            // The container is resolved before method_7934 shrinks the stack, because a stack
            // shrunk to nothing would resolve to field_8037.
            queue(blockEntity, resolve(stack), consumed);
        }
        stack.method_7934(consumed);
    }

    /**
     * Takes one item from each listed slot, so a slot number listed twice is consumed twice.
     */
    public static void consumeAssigned(final Object blockEntity, final int[] slots) {
        if (slots == null) {
            return;
        }
        final class_1263 inventory = (class_1263) blockEntity;
        for (final int slot : slots) {
            consume(blockEntity, inventory.method_5438(slot), 1);
        }
    }

    /** Remembers a copy of the native remainder for the next fdConsume on this block entity. */
    public static void fdNative(final Object blockEntity, final class_1799 stack) {
        if (!server(blockEntity) || empty(stack)) return;
        FD_NATIVE.get().put(blockEntity, stack.method_7972());
    }

    /** Consumes the input and queues its explicit mapping, the remembered native remainder, or its resolved remainder. */
    public static void fdConsume(final Object blockEntity, final class_1799 stack,
                                 final int requestedCount) {
        // The remembered remainder is removed before the early return, so it applies only to this
        // call even when nothing is consumed.
        final class_1799 nativeRemainder = FD_NATIVE.get().remove(blockEntity);
        if (empty(stack) || requestedCount <= 0) return;
        final int consumed = Math.min(requestedCount, stack.method_7947());
        if (server(blockEntity)) {
            final class_1799 explicit = explicit(stack);
            // Priority runs explicit mapping, then remembered native remainder, then resolve.
            final class_1799 output = explicit != null ? explicit
                    : (!empty(nativeRemainder) ? nativeRemainder : resolve(stack));
            queue(blockEntity, output, consumed);
        }
        stack.method_7934(consumed);
    }

    /**
     * Same matching as DropDelivery's helper, but only int gets the boxed-primitive case. Methods
     * that are not accessible are made accessible before invoking.
     */
    private static Object call(final Object target, final String name, final Object... args)
            throws ReflectiveOperationException {
        for (final Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.length)
                continue;
            final Class<?>[] types = method.getParameterTypes();
            boolean ok = true;
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null && !types[i].isInstance(args[i])
                        && !(types[i] == int.class && args[i] instanceof Integer)) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                if (!method.canAccess(target))
                    method.trySetAccessible();
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static boolean place(final Object blockEntity, final class_1799 stack)
            throws ReflectiveOperationException {
        return BatchContainerPolicy.place(blockEntity, stack);
    }

    /**
     * The remembered remainder and the queue entry are removed before the server-context check.
     * That check throws IllegalStateException when the world is missing or method_8608 is true.
     */
    public static void flush(final Object blockEntity) {
        FD_NATIVE.get().remove(blockEntity);
        final List<class_1799> stacks = QUEUE.get().remove(blockEntity);
        if (stacks == null || stacks.isEmpty()) {
            return;
        }
        final class_2586 be = (class_2586) blockEntity;
        final class_1937 world = be.method_10997();
        final class_2338 pos = be.method_11016();
        if (world == null || world.method_8608()) {
            throw new IllegalStateException("Container return lost server context");
        }
        for (final class_1799 stack : stacks) {
            boolean delivered = false;
            try {
                // A failed slot lookup is logged and treated as not placed, so the stack moves on
                // to the player step.
                delivered = place(blockEntity, stack);
            } catch (ReflectiveOperationException e) {
                System.err.println("[LDD-r35] slot lookup failed: " + e);
            }
            if (delivered) {
                be.method_5431();
                continue;
            }
            try {
                final Object player = DropDelivery.nearest(world, pos.method_10263() + 0.5D,
                        pos.method_10264() + 0.5D, pos.method_10260() + 0.5D);
                if (player != null) {
                    // Inserting shrinks the stack by what the inventory took, so only the rest
                    // reaches the fallback below.
                    call(call(player, "method_31548"), "method_7394", stack);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                System.err.println("[LDD-r35] overflow lookup failed: " + e);
            }
            if (!empty(stack)) {
                class_2248.method_9577(world, pos, stack);
            }
        }
        // method_5431 is called once more at the end, after every stack has been handled.
        be.method_5431();
    }

    public static void recycleAvailable(final Object blockEntity) {
        // Passes the live queue list itself, not a copy, which is null when nothing is queued.
        // Anything BatchContainerPolicy does to it shapes what flush later delivers.
        BatchContainerPolicy.recycleAvailable(blockEntity, QUEUE.get().get(blockEntity));
    }
}
