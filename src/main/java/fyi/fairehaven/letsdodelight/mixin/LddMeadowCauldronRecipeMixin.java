/*
 * Replaces the int argument at index 2 of the GeneralUtil.matchesRecipe call inside the meadow
 * cooking cauldron recipe's method_8115 with 1, so the check always runs with that value instead
 * of the one the recipe passed.
 */
package fyi.fairehaven.letsdodelight.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "net.satisfy.meadow.core.recipes.CookingCauldronRecipe", remap = false)
public abstract class LddMeadowCauldronRecipeMixin {
    // Always reports 1 regardless of the incoming value.
    @ModifyArg(method = "method_8115(Lnet/minecraft/class_1263;Lnet/minecraft/class_1937;)Z", at = @At(value = "INVOKE", target = "Lnet/satisfy/meadow/core/util/GeneralUtil;matchesRecipe(Lnet/minecraft/class_1263;Lnet/minecraft/class_2371;II)Z"), index = 2, remap = false)
    private int ldd$firstIngredient(int index) {
        return 1;
    }
}
