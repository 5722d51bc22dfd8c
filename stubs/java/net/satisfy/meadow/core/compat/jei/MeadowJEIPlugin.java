/* Stand-in for Meadow's JEI plugin. */
package net.satisfy.meadow.core.compat.jei;

import mezz.jei.api.IModPlugin;
import net.minecraft.class_2960;

public class MeadowJEIPlugin implements IModPlugin {
    @Override public class_2960 getPluginUid() { return new class_2960("meadow", "jei_plugin"); }
}
