/* Stand-in for Bakery's registry: its stations, the blank cake, the finished desserts and their items. */
package net.satisfy.bakery.core.registry;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.satisfy.bakery.core.block.CookieBlock;
import net.satisfy.bakery.core.block.CupcakeBlock;
import net.satisfy.bakery.core.block.cake.BlankCakeBlock;
import net.satisfy.bakery.core.block.cake.PieBlock;
import standin.Registration;

/**
 * Holds only a few of Bakery's blocks and items, while the real registry also has many more, such
 * as its breads.
 */
public final class ObjectRegistry {
    public static final RegistrySupplier<class_1792> JAR = item("jar");
    public static final RegistrySupplier<class_1792> BREAD_KNIFE = item("bread_knife");
    public static final RegistrySupplier<class_1792> STRAWBERRY_JAM = item("strawberry_jam");
    public static final RegistrySupplier<class_1792> CHOCOLATE_JAM = item("chocolate_jam");
    public static final RegistrySupplier<class_1792> SWEETBERRY_JAM = item("sweetberry_jam");
    public static final RegistrySupplier<class_1792> APPLE_JAM = item("apple_jam");
    public static final RegistrySupplier<class_1792> STRAWBERRY_CAKE_SLICE = item("strawberry_cake_slice");
    public static final RegistrySupplier<class_1792> CHOCOLATE_CAKE_SLICE = item("chocolate_cake_slice");
    public static final RegistrySupplier<class_1792> SWEETBERRY_CAKE_SLICE = item("sweetberry_cake_slice");
    public static final RegistrySupplier<class_1792> CHOCOLATE_GATEAU_SLICE = item("chocolate_gateau_slice");
    public static final RegistrySupplier<class_1792> STRAWBERRY_CUPCAKE = item("strawberry_cupcake");
    public static final RegistrySupplier<class_1792> APPLE_CUPCAKE = item("apple_cupcake");
    public static final RegistrySupplier<class_1792> SWEETBERRY_CUPCAKE = item("sweetberry_cupcake");
    public static final RegistrySupplier<class_1792> STRAWBERRY_GLAZED_COOKIE = item("strawberry_glazed_cookie");
    public static final RegistrySupplier<class_1792> CHOCOLATE_GLAZED_COOKIE = item("chocolate_glazed_cookie");
    public static final RegistrySupplier<class_1792> SWEETBERRY_GLAZED_COOKIE = item("sweetberry_glazed_cookie");
    public static final RegistrySupplier<class_2248> BAKER_STATION = Registration.block("bakery", "baker_station", class_2248::new);
    public static final RegistrySupplier<class_2248> SMALL_COOKING_POT = Registration.block("bakery", "small_cooking_pot", class_2248::new);
    public static final RegistrySupplier<class_2248> BLANK_CAKE = Registration.block("bakery", "blank_cake", BlankCakeBlock::new);
    public static final RegistrySupplier<class_2248> STRAWBERRY_CAKE = Registration.block("bakery", "strawberry_cake", () -> new PieBlock(STRAWBERRY_CAKE_SLICE));
    public static final RegistrySupplier<class_2248> CHOCOLATE_CAKE = Registration.block("bakery", "chocolate_cake", () -> new PieBlock(CHOCOLATE_CAKE_SLICE));
    public static final RegistrySupplier<class_2248> SWEETBERRY_CAKE = Registration.block("bakery", "sweetberry_cake", () -> new PieBlock(SWEETBERRY_CAKE_SLICE));
    public static final RegistrySupplier<class_2248> CHOCOLATE_GATEAU = Registration.block("bakery", "chocolate_gateau", () -> new PieBlock(CHOCOLATE_GATEAU_SLICE));
    public static final RegistrySupplier<class_2248> STRAWBERRY_CUPCAKE_BLOCK = Registration.block("bakery", "strawberry_cupcake_block", CupcakeBlock::new);
    public static final RegistrySupplier<class_2248> APPLE_CUPCAKE_BLOCK = Registration.block("bakery", "apple_cupcake_block", CupcakeBlock::new);
    public static final RegistrySupplier<class_2248> SWEETBERRY_CUPCAKE_BLOCK = Registration.block("bakery", "sweetberry_cupcake_block", CupcakeBlock::new);
    public static final RegistrySupplier<class_2248> STRAWBERRY_COOKIE_BLOCK = Registration.block("bakery", "strawberry_cookie_block", CookieBlock::new);
    public static final RegistrySupplier<class_2248> CHOCOLATE_COOKIE_BLOCK = Registration.block("bakery", "chocolate_cookie_block", CookieBlock::new);
    public static final RegistrySupplier<class_2248> SWEETBERRY_COOKIE_BLOCK = Registration.block("bakery", "sweetberry_cookie_block", CookieBlock::new);

    private ObjectRegistry() {}

    private static RegistrySupplier<class_1792> item(String path) { return Registration.item("bakery", path, class_1792::new); }
}
