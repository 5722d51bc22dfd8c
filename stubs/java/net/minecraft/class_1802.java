/* Stand-in for Minecraft 1.20.1 Items (intermediary class_1802): the vanilla items the mod and the stand-ins use, registered by id. */
package net.minecraft;

/**
 * Only these items are registered here, while Minecraft's Items class registers every vanilla
 * item.
 */
public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792());
    public static final class_1792 field_8428 = register("bowl", new class_1792());
    public static final class_1792 field_8469 = register("glass_bottle", new class_1792());
    public static final class_1792 field_8550 = register("bucket", new class_1792(16, null));
    public static final class_1792 field_8705 = register("water_bucket", new class_1792(1, field_8550));
    public static final class_1792 field_8103 = register("milk_bucket", new class_1792(1, field_8550));
    public static final class_1792 field_20417 = register("honey_bottle", new class_1792(16, field_8469));
    public static final class_1792 field_8574 = register("potion", new class_1792(1, null));
    public static final class_1792 field_8279 = register("apple", new class_1792());
    public static final class_1792 field_8479 = register("sugar", new class_1792());
    public static final class_1792 field_8861 = register("wheat", new class_1792());
    public static final class_1792 field_8803 = register("egg", new class_1792(16, null));
    public static final class_1792 field_8046 = register("beef", new class_1792());
    public static final class_1792 field_8790 = register("nether_wart", new class_1792());
    public static final class_1792 field_8183 = register("blaze_powder", new class_1792());

    static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", path), item);
    }
}
