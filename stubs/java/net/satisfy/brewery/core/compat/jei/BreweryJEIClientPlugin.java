/* Stand-in for Brewery's JEI plugin. */
package net.satisfy.brewery.core.compat.jei;

import mezz.jei.api.IModPlugin;
import net.minecraft.class_2960;

public class BreweryJEIClientPlugin implements IModPlugin {
    @Override public class_2960 getPluginUid() { return new class_2960("brewery", "jei_plugin"); }
}
