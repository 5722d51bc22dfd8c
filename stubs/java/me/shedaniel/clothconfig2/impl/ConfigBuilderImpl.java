/* Stand-in for Cloth Config's builder: the screen it builds holds the categories; saving runs every entry's save consumer. */
package me.shedaniel.clothconfig2.impl;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilderImpl implements ConfigBuilder {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private class_437 parent;
    private class_2561 title = class_2561.method_43471("text.cloth-config.config");

    @Override public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    @Override public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    @Override public ConfigCategory getOrCreateCategory(class_2561 name) {
        for (ConfigCategory category : categories) if (category.getCategoryKey().equals(name)) return category;
        ConfigCategory category = new ConfigCategoryImpl(name);
        categories.add(category);
        return category;
    }

    /**
     * This stub builds a screen even with no categories; Cloth Config throws when none were added.
     */
    @Override public class_437 build() { return new ClothConfigScreen(parent, title, List.copyOf(categories)); }

    /** The settings screen. */
    public static class ClothConfigScreen extends class_437 {
        public final class_437 parent;
        public final List<ConfigCategory> categories;

        ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories) {
            super(title);
            this.parent = parent;
            this.categories = categories;
        }

        /** The Save button. */
        public void saveAll() {
            for (ConfigCategory category : categories) category.getEntries().forEach(BooleanListEntry::save);
        }
    }
}
