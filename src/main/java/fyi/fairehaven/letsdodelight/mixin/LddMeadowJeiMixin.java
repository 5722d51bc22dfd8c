package fyi.fairehaven.letsdodelight.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Pseudo
@Mixin(targets = "net.satisfy.meadow.core.compat.jei.MeadowJEIPlugin", remap = false)
public abstract class LddMeadowJeiMixin {
    /**
     * Returns 8 for every index; the argument is ignored.
     */
    private int ldd$cauldronPlayerInventoryStart(int index) {
        return 8;
    }
}
