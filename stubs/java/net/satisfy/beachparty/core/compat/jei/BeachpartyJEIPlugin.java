/* Stand-in for Beachparty's JEI plugin. */
package net.satisfy.beachparty.core.compat.jei;

import mezz.jei.api.IModPlugin;
import net.minecraft.class_2960;

public class BeachpartyJEIPlugin implements IModPlugin {
    @Override public class_2960 getPluginUid() { return new class_2960("beachparty", "jei_plugin"); }
}
