/* Stand-in for Brewery's registry: its brewing stations, the kettle, the mug and a drink. */
package net.satisfy.brewery.core.registry;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.satisfy.brewery.core.block.BrewKettleBlock;
import net.satisfy.brewery.core.item.DrinkBlockItem;
import standin.Registration;

public final class ObjectRegistry {
    public static final RegistrySupplier<class_2248> WOODEN_BREWINGSTATION = Registration.block("brewery", "wooden_brewingstation", class_2248::new);
    public static final RegistrySupplier<class_2248> COPPER_BREWINGSTATION = Registration.block("brewery", "copper_brewingstation", class_2248::new);
    public static final RegistrySupplier<class_2248> NETHERITE_BREWINGSTATION = Registration.block("brewery", "netherite_brewingstation", class_2248::new);
    public static final RegistrySupplier<class_2248> BREW_KETTLE = Registration.block("brewery", "brew_kettle", BrewKettleBlock::new);
    public static final RegistrySupplier<class_1792> BEER_MUG = Registration.item("brewery", "beer_mug", class_1792::new);
    public static final RegistrySupplier<class_1792> BEER_WHEAT = Registration.item("brewery", "beer_wheat", DrinkBlockItem::new);

    private ObjectRegistry() {}
}
