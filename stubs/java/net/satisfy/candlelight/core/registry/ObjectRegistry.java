/* Stand-in for Candlelight's registry: its stoves, pot and pan. */
package net.satisfy.candlelight.core.registry;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_2248;
import standin.Registration;

public final class ObjectRegistry {
    public static final RegistrySupplier<class_2248> BAMBOO_STOVE = Registration.block("candlelight", "bamboo_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> BASALT_STOVE = Registration.block("candlelight", "basalt_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> COBBLESTONE_STOVE = Registration.block("candlelight", "cobblestone_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> DEEPSLATE_STOVE = Registration.block("candlelight", "deepslate_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> END_STOVE = Registration.block("candlelight", "end_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> GRANITE_STOVE = Registration.block("candlelight", "granite_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> MUD_STOVE = Registration.block("candlelight", "mud_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> QUARTZ_STOVE = Registration.block("candlelight", "quartz_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> RED_NETHER_BRICKS_STOVE = Registration.block("candlelight", "red_nether_bricks_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> SANDSTONE_STOVE = Registration.block("candlelight", "sandstone_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> STONE_BRICKS_STOVE = Registration.block("candlelight", "stone_bricks_stove", class_2248::new);
    public static final RegistrySupplier<class_2248> COOKING_POT = Registration.block("candlelight", "cooking_pot", class_2248::new);
    public static final RegistrySupplier<class_2248> COOKING_PAN = Registration.block("candlelight", "cooking_pan", class_2248::new);

    private ObjectRegistry() {}
}
