/* Stand-in for Cloth Config's boolean entry: a toggle that the screen's save hands to its consumer. */
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class BooleanListEntry {
    private final class_2561 fieldName;
    private final boolean defaultValue;
    private final Consumer<Boolean> saveConsumer;
    private boolean value;

    public BooleanListEntry(class_2561 fieldName, boolean value, boolean defaultValue, Consumer<Boolean> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
    }

    public class_2561 getFieldName() { return fieldName; }

    public Boolean getValue() { return value; }

    public Boolean getDefaultValue() { return defaultValue; }

    /** A click on the toggle. */
    public void toggle() { value = !value; }

    public void save() { saveConsumer.accept(value); }
}
