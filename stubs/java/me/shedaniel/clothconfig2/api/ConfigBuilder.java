/* Stand-in for Cloth Config's ConfigBuilder: builds a settings screen of categories and entries. */
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.ConfigBuilderImpl;
import me.shedaniel.clothconfig2.impl.ConfigEntryBuilderImpl;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public interface ConfigBuilder {
    static ConfigBuilder create() { return new ConfigBuilderImpl(); }

    ConfigBuilder setParentScreen(class_437 parent);

    ConfigBuilder setTitle(class_2561 title);

    ConfigCategory getOrCreateCategory(class_2561 name);

    default ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilderImpl(); }

    class_437 build();
}
