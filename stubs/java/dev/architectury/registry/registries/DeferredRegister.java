/* Stand-in for Architectury's DeferredRegister: registers into a Minecraft registry at once. */
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

public final class DeferredRegister<T> {
    private final String modId;
    private final class_2378<T> registry;

    private DeferredRegister(String modId, class_2378<T> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(String modId, class_2378<T> registry) { return new DeferredRegister<>(modId, registry); }

    public <R extends T> RegistrySupplier<R> register(String path, Supplier<? extends R> supplier) {
        class_2960 id = new class_2960(modId, path);
        // The supplier runs at once in this stub; Architectury calls it only when the register's
        // own register() runs.
        R value = supplier.get();
        if (registry != null) class_2378.method_10230(registry, id, value);
        return new RegistrySupplier<>() {
            @Override public R get() { return value; }

            @Override public class_2960 getId() { return id; }
        };
    }
}
