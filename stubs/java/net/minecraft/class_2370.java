/* Stand-in for Minecraft 1.20.1 SimpleDefaultedRegistry (intermediary class_2370): ids map to values both ways, unknown ids to the default. */
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2370<T> implements class_7922<T> {
    private final class_2960 defaultId;
    private final Map<class_2960, T> values = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    public class_2370(String defaultId) { this.defaultId = new class_2960(defaultId); }

    void add(class_2960 id, T value) {
        // Only duplicate ids are refused here, while Minecraft also refuses a value registered
        // twice; here such a value silently gets the later id.
        if (values.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        values.put(id, value);
        ids.put(value, id);
    }

    @Override public class_2960 method_10221(T value) { return ids.getOrDefault(value, defaultId); }

    @Override public T method_10223(class_2960 id) { return id != null && values.containsKey(id) ? values.get(id) : values.get(defaultId); }

    @Override public Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(values.get(id)); }

    @Override public Iterator<T> iterator() { return values.values().iterator(); }
}
