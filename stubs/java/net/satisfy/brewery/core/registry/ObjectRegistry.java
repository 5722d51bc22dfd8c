/* Stand-in for Brewery's registry: its brewing stations. */
package net.satisfy.brewery.core.registry;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_2248;
import standin.Registration;

public final class ObjectRegistry {
    public static final RegistrySupplier<class_2248> WOODEN_BREWINGSTATION = Registration.block("brewery", "wooden_brewingstation", class_2248::new);
    public static final RegistrySupplier<class_2248> COPPER_BREWINGSTATION = Registration.block("brewery", "copper_brewingstation", class_2248::new);
    public static final RegistrySupplier<class_2248> NETHERITE_BREWINGSTATION = Registration.block("brewery", "netherite_brewingstation", class_2248::new);

    private ObjectRegistry() {}
}
