/* Stand-in for Cloth Config's ConfigCategory. */
package me.shedaniel.clothconfig2.api;

import java.util.List;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.class_2561;

public interface ConfigCategory {
    class_2561 getCategoryKey();

    ConfigCategory addEntry(BooleanListEntry entry);

    List<BooleanListEntry> getEntries();
}
