package fyi.fairehaven.letsdodelight.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/**
 * Pseudo target, so a missing recipe class skips this mixin instead of failing to load.
 */
@Pseudo
@Mixin(targets = "net.satisfy.meadow.core.recipes.CookingCauldronRecipe", remap = false)
public abstract class LddMeadowCauldronRecipeMixin {
    // Always reports 1 regardless of the incoming value.
    private int ldd$firstIngredient(int index) {
        return 1;
    }
}
