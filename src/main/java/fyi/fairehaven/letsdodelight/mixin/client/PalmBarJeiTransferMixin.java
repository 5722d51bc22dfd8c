package fyi.fairehaven.letsdodelight.mixin.client;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * Corrects the player inventory start slot used by the Palm Bar's JEI recipe transfer.
 * Pseudo + targets string so LDD loads whether or not Beachparty is present.
 */
@Mixin(targets = "net.satisfy.beachparty.core.compat.jei.BeachpartyJEIPlugin", remap = false)
@Pseudo
public abstract class PalmBarJeiTransferMixin {
    /**
     * Ignores the original value; the start slot is always 5.
     */
    private int ldd$correctPalmBarInventoryStart(int original) {
        return 5;
    }
}
