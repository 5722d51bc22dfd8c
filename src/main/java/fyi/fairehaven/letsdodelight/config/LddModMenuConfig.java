/*
 * Supplies the mod's settings screen through the mod-menu API, building a Cloth Config screen
 * entirely through reflection. That way Cloth Config is needed only when the screen is opened. The
 * screen holds one boolean toggle, initialised from BakeryPickupConfig.inventory() and saved
 * through BakeryPickupConfig.setInventory, so the server-aware routing in that class decides where
 * a change goes.
 */
package fyi.fairehaven.letsdodelight.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Optional server-aware client GUI built on Cloth Config through reflection. */
public final class LddModMenuConfig implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return this::screen;
    }

    /**
     * On any lookup or cast failure the error is logged and the parent screen is returned, so
     * opening settings just stays on the previous screen.
     */
    private class_437 screen(class_437 parent) {
        try {
            Object builder = call(Class.forName("me.shedaniel.clothconfig2.api.ConfigBuilder")
                    .getMethod("create").invoke(null), "setParentScreen", parent);
            builder = call(builder, "setTitle", class_2561.method_43470("Let's Do Delight Settings"));
            Object category = call(builder, "getOrCreateCategory", class_2561.method_43470("Bakery"));
            Object toggle = call(builder, "entryBuilder");
            toggle = call(toggle, "startBooleanToggle", class_2561.method_43470("Baker Station: Deliver to Inventory"),
                    BakeryPickupConfig.inventory());
            toggle = call(toggle, "setDefaultValue", Boolean.TRUE);
            // The explicit cast gives the method reference a target type; without it the varargs
            // Object parameter could not accept it.
            toggle = call(toggle, "setSaveConsumer", (Consumer<Boolean>) BakeryPickupConfig::setInventory);
            toggle = call(toggle, "build");
            call(category, "addEntry", toggle);
            return (class_437) call(builder, "build");
        } catch (ReflectiveOperationException | ClassCastException e) {
            System.err.println("[LDD-BAKERY] Cloth Config screen error: " + e);
            return parent;
        }
    }

    /**
     * Finds a public method by name and argument count whose parameter types accept the given
     * values, and invokes the first match in the order getMethods returns them.
     */
    private static Object call(Object target, String name, Object... values) throws ReflectiveOperationException {
        for (Method candidate : target.getClass().getMethods()) {
            if (!candidate.getName().equals(name) || candidate.getParameterCount() != values.length) {
                continue;
            }
            Class<?>[] parameters = candidate.getParameterTypes();
            boolean compatible = true;
            for (int index = 0; index < parameters.length; index++) {
                // A null argument matches any parameter type, so with overloads the first
                // candidate listed wins.
                if (values[index] == null) {
                    continue;
                }
                // The only primitive accepted is boolean with a Boolean value, which covers
                // startBooleanToggle; any other primitive parameter rejects the candidate.
                if (parameters[index].isPrimitive()) {
                    if (parameters[index] != boolean.class || !(values[index] instanceof Boolean)) {
                        compatible = false;
                        break;
                    }
                } else if (!parameters[index].isInstance(values[index])) {
                    compatible = false;
                    break;
                }
            }
            if (compatible) {
                return candidate.invoke(target, values);
            }
        }
        // Reached when no candidate matches; the ReflectiveOperationException is caught by screen.
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }
}
