/* Stand-in helper shared by the host mods' registries: a block with its item, or an item, under the mod's id. */
package standin;

import java.util.function.Supplier;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class Registration {
    private Registration() {}

    public static <B extends class_2248> RegistrySupplier<B> block(String modId, String path, Supplier<B> block) {
        RegistrySupplier<B> supplier = DeferredRegister.create(modId, class_7923.field_41175).register(path, block);
        class_2378.method_10230(class_7923.field_41178, new class_2960(modId, path), new class_1747(supplier.get()));
        return supplier;
    }

    public static <I extends class_1792> RegistrySupplier<I> item(String modId, String path, Supplier<I> item) {
        return DeferredRegister.create(modId, class_7923.field_41178).register(path, item);
    }
}
