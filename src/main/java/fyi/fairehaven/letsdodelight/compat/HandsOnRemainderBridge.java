package fyi.fairehaven.letsdodelight.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves the Hands-On Delight kitchen pot cooking accessors reflectively, once.
 */
public final class HandsOnRemainderBridge {

    private static volatile boolean resolved;
    private static Method cookingGetter;
    private static Method hereMethod;
    private static Field throwingOutField;

    private HandsOnRemainderBridge() {
    }

    /**
     * Runs until the first KitchenPot is seen; a block entity that is not one leaves it unresolved.
     * If any lookup fails, the accessors stay null and isHandling returns false from then on.
     */
    private static synchronized void resolve(final Object blockEntity) {
        if (resolved) {
            return;
        }
        try {
            final Class<?> kitchenPot = Class.forName("com.pockyl.handson_delight.station.KitchenPot",
                    false, blockEntity.getClass().getClassLoader());
            if (!kitchenPot.isInstance(blockEntity)) {
                return;
            }
            final Class<?> cookingClass = Class.forName(
                    "com.pockyl.handson_delight.station.PotCooking", false,
                    blockEntity.getClass().getClassLoader());
            cookingGetter = kitchenPot.getMethod("handson$cooking");
            hereMethod = cookingClass.getDeclaredMethod("here");
            hereMethod.setAccessible(true);
            throwingOutField = cookingClass.getDeclaredField("throwingOut");
            throwingOutField.setAccessible(true);
        } catch (ReflectiveOperationException | RuntimeException exception) {
            cookingGetter = null;
            hereMethod = null;
            throwingOutField = null;
        }
        // Set last, so a reader that sees resolved as true also sees the final accessor values.
        resolved = true;
    }

    /**
     * Returns true while the pot's cooking state reports it is here and not throwing out.
     */
    public static boolean isHandling(final Object blockEntity) {
        if (blockEntity == null) {
            return false;
        }
        if (!resolved) {
            resolve(blockEntity);
        }
        if (cookingGetter == null || hereMethod == null || throwingOutField == null) {
            return false;
        }
        try {
            final Object cooking = cookingGetter.invoke(blockEntity);
            // throwingOut is checked before here() is called.
            return cooking != null && !throwingOutField.getBoolean(cooking)
                    && Boolean.TRUE.equals(hereMethod.invoke(cooking));
        } catch (ReflectiveOperationException | RuntimeException exception) {
            return false;
        }
    }
}
