/*
 * Replaces getRecipeSlots for the fermentation barrel transfer, cancelling the original at HEAD.
 * The new list holds handler slots from 1 up to the recipe's ingredient count, capped at 3. Slot 4
 * is appended only when the recipe requires a wine bottle.
 */
package fyi.fairehaven.letsdodelight.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1735;
import net.satisfy.vinery.client.gui.handler.FermentationBarrelGuiHandler;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Include the wine-bottle slot only for bottle recipes. */
@Pseudo
@Mixin(targets = "net.satisfy.vinery.core.compat.jei.transfer.FermentationTransferInfo", remap = false)
public abstract class LddVineryTransferMixin {
    @Inject(method = "getRecipeSlots(Lnet/satisfy/vinery/client/gui/handler/FermentationBarrelGuiHandler;Lnet/satisfy/vinery/core/recipe/FermentationBarrelRecipe;)Ljava/util/List;", at = @At("HEAD"), cancellable = true, remap = false)
    private void ldd$slots(final FermentationBarrelGuiHandler handler,
            final FermentationBarrelRecipe recipe,
            final CallbackInfoReturnable<List<class_1735>> call) {
        final List<class_1735> slots = new ArrayList<>();
        // Example: 2 ingredients give slots 1 and 2, 5 give 1 to 3, and none give no slots.
        for (int slot = 1; slot <= recipe.method_8117().size() && slot <= 3; slot++) {
            slots.add(handler.method_7611(slot));
        }
        if (recipe.isWineBottleRequired()) {
            // The bottle slot always comes after the ingredient slots.
            slots.add(handler.method_7611(4));
        }
        // Setting a value on this cancellable HEAD hook returns at once, so the original body
        // never runs.
        call.setReturnValue(slots);
    }
}
