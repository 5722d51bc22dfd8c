/* Stand-in for Cloth Config's category: its entries in order. */
package me.shedaniel.clothconfig2.impl;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.class_2561;

public class ConfigCategoryImpl implements ConfigCategory {
    private final class_2561 name;
    private final List<BooleanListEntry> entries = new ArrayList<>();

    public ConfigCategoryImpl(class_2561 name) { this.name = name; }

    @Override public class_2561 getCategoryKey() { return name; }

    @Override public ConfigCategory addEntry(BooleanListEntry entry) {
        entries.add(entry);
        return this;
    }

    @Override public List<BooleanListEntry> getEntries() { return entries; }
}
