package fyi.fairehaven.letsdodelight.mixin.client;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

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
    @ModifyArg(method = "registerRecipeTransferHandlers(Lmezz/jei/api/registration/IRecipeTransferRegistration;)V", at = @At(value = "INVOKE", target = "Lmezz/jei/api/registration/IRecipeTransferRegistration;addRecipeTransferHandler(Ljava/lang/Class;Lnet/minecraft/class_3917;Lmezz/jei/api/recipe/RecipeType;IIII)V", ordinal = 1), index = 5, remap = false)
    private int ldd$correctPalmBarInventoryStart(int original) {
        return 5;
    }
}
