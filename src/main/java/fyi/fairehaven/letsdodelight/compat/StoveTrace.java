/*
 * Holds stove diagnostic hooks, per-thread state and reflective helpers for reading container
 * slots. The hook methods take their arguments and return without touching the state or helpers.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stove diagnostic hooks. The hooks currently emit nothing.
 */
public final class StoveTrace {
    /**
     * Each thread sees its own flag, which starts false, and its own counter, which starts at 0.
     */
    private static final ThreadLocal<Boolean> ACTIVE = ThreadLocal.withInitial(() -> false);
    private static final ThreadLocal<AtomicInteger> DELIVERIES = ThreadLocal.withInitial(AtomicInteger::new);

    private static void say(String message) {
        System.out.println("[LDD-STOVE-DIAG29C3R4] " + message);
    }

    /**
     * A null target yields null. Calls named method_5438 are looked up among class_1263's public
     * methods rather than the target's class. Each method with the right name and arity is tried
     * in turn, an IllegalArgumentException moves on to the next one, and null comes back when none
     * fits.
     */
    private static Object call(Object target, String method, Object... args) throws Exception {
        if (target == null) {
            return null;
        }
        Method[] candidates = method.equals("method_5438")
                ? Class.forName("net.minecraft.class_1263").getMethods()
                : target.getClass().getMethods();
        for (Method candidate : candidates) {
            if (candidate.getName().equals(method)
                    && candidate.getParameterCount() == args.length) {
                try {
                    return candidate.invoke(target, args);
                } catch (IllegalArgumentException ignored) {}
            }
        }
        return null;
    }

    /**
     * Lists slots 0 to 4 as index:text; entries, flattening newlines and cutting each text to 110
     * characters. A slot whose read throws is shown as unavailable.
     */
    private static String snapshot(Object container) {
        StringBuilder buffer = new StringBuilder();
        for (int slot = 0; slot < 5; slot++) {
            try {
                Object stack = call(container, "method_5438", slot);
                String text = String.valueOf(stack).replace('\n', ' ');
                buffer.append(slot).append(':')
                        .append(text.length() > 110 ? text.substring(0, 110) : text).append(';');
            } catch (Throwable ignored) {
                buffer.append(slot).append(":unavailable;");
            }
        }
        return buffer.toString();
    }

    public static void woodCapture(Object inventory, int firstConsumedSlot, int mask) {}

    public static void woodBefore(Object inventory, int mask, int firstConsumedSlot) {}

    public static void woodAfter(Object inventory) {}

    public static void captured(Object tile, int index, int size) {}

    public static void before(Object method, int index, int size) {}

    public static void after(Object method) {}

    public static void dispatch(boolean delivered) {}

    public static void routed(boolean routed) {}

    public static void nearest(Object player) {}
}
