/* Stand-in for Bakery's registry: its stations and desserts. */
package net.satisfy.bakery.core.registry;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_2248;
import standin.Registration;

public final class ObjectRegistry {
    public static final RegistrySupplier<class_2248> BAKER_STATION = Registration.block("bakery", "baker_station", class_2248::new);
    public static final RegistrySupplier<class_2248> BLANK_CAKE = Registration.block("bakery", "blank_cake", class_2248::new);
    public static final RegistrySupplier<class_2248> SMALL_COOKING_POT = Registration.block("bakery", "small_cooking_pot", class_2248::new);
    public static final RegistrySupplier<class_2248> STRAWBERRY_CAKE = Registration.block("bakery", "strawberry_cake", class_2248::new);
    public static final RegistrySupplier<class_2248> CHOCOLATE_CAKE = Registration.block("bakery", "chocolate_cake", class_2248::new);
    public static final RegistrySupplier<class_2248> SWEETBERRY_CAKE = Registration.block("bakery", "sweetberry_cake", class_2248::new);
    public static final RegistrySupplier<class_2248> CHOCOLATE_GATEAU = Registration.block("bakery", "chocolate_gateau", class_2248::new);
    public static final RegistrySupplier<class_2248> STRAWBERRY_CUPCAKE_BLOCK = Registration.block("bakery", "strawberry_cupcake_block", class_2248::new);
    public static final RegistrySupplier<class_2248> APPLE_CUPCAKE_BLOCK = Registration.block("bakery", "apple_cupcake_block", class_2248::new);
    public static final RegistrySupplier<class_2248> SWEETBERRY_CUPCAKE_BLOCK = Registration.block("bakery", "sweetberry_cupcake_block", class_2248::new);
    public static final RegistrySupplier<class_2248> STRAWBERRY_COOKIE_BLOCK = Registration.block("bakery", "strawberry_cookie_block", class_2248::new);
    public static final RegistrySupplier<class_2248> CHOCOLATE_COOKIE_BLOCK = Registration.block("bakery", "chocolate_cookie_block", class_2248::new);
    public static final RegistrySupplier<class_2248> SWEETBERRY_COOKIE_BLOCK = Registration.block("bakery", "sweetberry_cookie_block", class_2248::new);

    private ObjectRegistry() {}
}
