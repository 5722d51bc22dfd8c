/* Stand-in for Farm & Charm's registry: its stations. */
package net.satisfy.farm_and_charm.core.registry;

import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_2248;
import net.satisfy.farm_and_charm.core.block.CraftingBowlBlock;
import standin.Registration;

public final class ObjectRegistry {
    public static final RegistrySupplier<class_2248> COOKING_POT = Registration.block("farm_and_charm", "cooking_pot", class_2248::new);
    public static final RegistrySupplier<class_2248> ROASTER = Registration.block("farm_and_charm", "roaster", class_2248::new);
    public static final RegistrySupplier<class_2248> STOVE = Registration.block("farm_and_charm", "stove", class_2248::new);
    public static final RegistrySupplier<class_2248> CRAFTING_BOWL = Registration.block("farm_and_charm", "crafting_bowl", CraftingBowlBlock::new);

    private ObjectRegistry() {}
}
