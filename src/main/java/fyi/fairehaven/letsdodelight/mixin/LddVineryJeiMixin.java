/*
 * Changes two things in Vinery's JEI plugin. In buildSlotsFromRecipe, each addItemStackInputSlot
 * call runs only when the fermentation barrel recipe requires a wine bottle. At the tail of
 * registerRecipeTransferHandlers, the apple press menu is registered for the mashing and
 * fermenting categories.
 */
package fyi.fairehaven.letsdodelight.mixin;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.class_1799;
import net.satisfy.vinery.client.gui.handler.ApplePressGuiHandler;
import net.satisfy.vinery.core.compat.jei.category.ApplePressFermentingCategory;
import net.satisfy.vinery.core.compat.jei.category.ApplePressMashingCategory;
import net.satisfy.vinery.core.recipe.FermentationBarrelRecipe;
import net.satisfy.vinery.core.registry.ScreenhandlerTypeRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Shows the wine-bottle input only for bottle recipes and registers apple press transfer handlers. */
@Pseudo
@Mixin(targets = "net.satisfy.vinery.core.compat.jei.VineryJEIPlugin", remap = false)
public abstract class LddVineryJeiMixin {
    /**
     * Shadow of the plugin's private static method, so calls resolve to the target's method. The
     * AssertionError body never runs.
     */
    @Shadow(remap = false)
    private static void addItemStackInputSlot(final IRecipeLayoutBuilder builder,
            final class_1799 stack) {
        throw new AssertionError();
    }

    /**
     * The handler receives the redirected call's arguments followed by buildSlotsFromRecipe's
     * parameters. The builder from the call is the one used.
     */
    @Redirect(method = "buildSlotsFromRecipe(Lmezz/jei/api/gui/builder/IRecipeLayoutBuilder;Lnet/satisfy/vinery/core/recipe/FermentationBarrelRecipe;)V", at = @At(value = "INVOKE", target = "Lnet/satisfy/vinery/core/compat/jei/VineryJEIPlugin;addItemStackInputSlot(Lmezz/jei/api/gui/builder/IRecipeLayoutBuilder;Lnet/minecraft/class_1799;)V"), remap = false)
    private static void ldd$bottle(final IRecipeLayoutBuilder builder,
            final class_1799 stack, final IRecipeLayoutBuilder layout,
            final FermentationBarrelRecipe recipe) {
        // For recipes without a bottle the slot is dropped entirely. This applies to every
        // addItemStackInputSlot call in the method.
        if (recipe.isWineBottleRequired()) {
            addItemStackInputSlot(builder, stack);
        }
    }

    @Inject(method = "registerRecipeTransferHandlers(Lmezz/jei/api/registration/IRecipeTransferRegistration;)V", at = @At("TAIL"), remap = false)
    private void ldd$press(final IRecipeTransferRegistration registration, final CallbackInfo call) {
        // Uses JEI's argument order: recipe slot start and count, then player inventory start and
        // count. Mashing uses menu slot 0 alone, with 36 inventory slots starting at 4.
        registration.addRecipeTransferHandler(ApplePressGuiHandler.class,
                ScreenhandlerTypeRegistry.APPLE_PRESS_GUI_HANDLER.get(),
                ApplePressMashingCategory.APPLE_PRESS_MASHING_TYPE, 0, 1, 4, 36);
        // Fermenting uses two recipe slots starting at slot 1, with the same 36 inventory slots.
        registration.addRecipeTransferHandler(ApplePressGuiHandler.class,
                ScreenhandlerTypeRegistry.APPLE_PRESS_GUI_HANDLER.get(),
                ApplePressFermentingCategory.APPLE_PRESS_TYPE, 1, 2, 4, 36);
    }
}
