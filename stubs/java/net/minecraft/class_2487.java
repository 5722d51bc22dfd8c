/* Stand-in for Minecraft 1.20.1 NbtCompound (intermediary class_2487): named values; strings (type 8), ints (3), booleans as bytes (1) and compounds (10). */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public byte method_10711() { return 10; }

    @Override public class_2520 method_10707() { return method_10553(); }

    /** copy: deep. */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2520 element ? element.method_10707() : value));
        return copy;
    }

    public boolean method_10545(String key) { return values.containsKey(key); }

    /** contains(key, type) */
    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        int actual = value instanceof class_2520 element ? element.method_10711()
                : value instanceof String ? 8 : value instanceof Integer ? 3 : value instanceof Byte ? 1 : 0;
        return value != null && (actual == type || type == 99 && (actual == 1 || actual == 3));
    }

    public void method_10551(String key) { values.remove(key); }

    public class_2520 method_10566(String key, class_2520 element) {
        Object previous = values.put(key, element);
        return previous instanceof class_2520 old ? old : null;
    }

    /**
     * Strings, ints and booleans are stored unwrapped, so this gives null for them; Minecraft
     * returns their NbtString, NbtInt or NbtByte element.
     */
    public class_2520 method_10580(String key) { return values.get(key) instanceof class_2520 element ? element : null; }

    public void method_10582(String key, String value) { values.put(key, value); }

    public String method_10558(String key) { return values.get(key) instanceof String value ? value : ""; }

    public void method_10569(String key, int value) { values.put(key, value); }

    public int method_10550(String key) { return values.get(key) instanceof Number value ? value.intValue() : 0; }

    public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    /** getCompound: a new empty compound when absent. */
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 value ? value : new class_2487(); }

    @Override public boolean equals(Object other) { return other instanceof class_2487 nbt && nbt.values.equals(values); }

    @Override public int hashCode() { return values.hashCode(); }

    /**
     * Gives Java map text rather than the SNBT form Minecraft prints.
     */
    @Override public String toString() { return values.toString(); }
}
