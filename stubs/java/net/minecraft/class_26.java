/* Stand-in for Minecraft 1.20.1 PersistentStateManager (intermediary class_26): named states, saved to compounds and read back from them. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved = new HashMap<>();

    /** getOrCreate: the loaded state, else the saved one read back, else a new one. */
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> supplier, String id) {
        @SuppressWarnings("unchecked") T state = (T) loaded.get(id);
        if (state == null) {
            class_2487 data = saved.get(id);
            state = data == null ? supplier.get() : reader.apply(data.method_10562("data"));
            loaded.put(id, state);
        }
        return state;
    }

    /** save: writes every loaded state and unloads it, as a restart would. */
    public void method_125() {
        loaded.forEach((id, state) -> {
            class_2487 data = new class_2487();
            data.method_10566("data", state.method_75(new class_2487()));
            saved.put(id, data);
        });
        loaded.clear();
    }
}
