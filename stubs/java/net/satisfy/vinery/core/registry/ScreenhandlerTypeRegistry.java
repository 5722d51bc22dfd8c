/* Stand-in for Vinery's menu types. */
package net.satisfy.vinery.core.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_3917;
import net.satisfy.vinery.client.gui.handler.ApplePressGuiHandler;

public final class ScreenhandlerTypeRegistry {
    public static final RegistrySupplier<class_3917<ApplePressGuiHandler>> APPLE_PRESS_GUI_HANDLER =
            DeferredRegister.create("vinery", null).register("apple_press_gui_handler", class_3917::new);

    private ScreenhandlerTypeRegistry() {}
}
