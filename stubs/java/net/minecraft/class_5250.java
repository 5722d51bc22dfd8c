/* Stand-in for Minecraft 1.20.1 MutableText (intermediary class_5250): a literal text or a translation key (shown as the key). */
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    @Override public String getString() { return literal != null ? literal : key; }

    @Override public boolean equals(Object other) {
        return other instanceof class_5250 text && java.util.Objects.equals(text.literal, literal) && java.util.Objects.equals(text.key, key);
    }

    @Override public int hashCode() { return getString().hashCode(); }

    @Override public String toString() { return literal != null ? "literal{" + literal + "}" : "translation{key='" + key + "'}"; }
}
