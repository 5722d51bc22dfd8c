/* Stand-in for Cloth Config's entry builder. */
package me.shedaniel.clothconfig2.impl;

import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import net.minecraft.class_2561;

public class ConfigEntryBuilderImpl implements ConfigEntryBuilder {
    @Override public BooleanToggleBuilder startBooleanToggle(class_2561 fieldName, boolean value) { return new BooleanToggleBuilder(fieldName, value); }
}
