/*
 * Changes only the second recipe transfer handler the meadow JEI plugin registers, replacing the
 * argument at index 5 of addRecipeTransferHandler with 8.
 */
package fyi.fairehaven.letsdodelight.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "net.satisfy.meadow.core.compat.jei.MeadowJEIPlugin", remap = false)
public abstract class LddMeadowJeiMixin {
    /**
     * Returns 8 whatever the original inventory start; the argument is ignored.
     */
    @ModifyArg(method = "registerRecipeTransferHandlers(Lmezz/jei/api/registration/IRecipeTransferRegistration;)V", at = @At(value = "INVOKE", target = "Lmezz/jei/api/registration/IRecipeTransferRegistration;addRecipeTransferHandler(Ljava/lang/Class;Lnet/minecraft/class_3917;Lmezz/jei/api/recipe/RecipeType;IIII)V", ordinal = 1), index = 5, remap = false)
    private int ldd$cauldronPlayerInventoryStart(int original) {
        return 8;
    }
}
