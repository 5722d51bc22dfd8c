/*
 * Swaps the label that the stats side panel header shows for the farm_and_charm:roaster id while a
 * RoasterGui screen whose title mentions the cooking pan is open. Every other id, and the roaster
 * id on any other screen, falls through to JournalText.method. The screen test reads the client
 * and its current screen by reflection, and any reflective or runtime failure counts as no match.
 */
package fyi.fairehaven.letsdodelight.mixin.client;

import com.xirc.mealmastery.client.journal.JournalText;

import java.lang.reflect.Field;
import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Labels the Farm & Charm roaster entry as Candlelight's Cooking Pan while a RoasterGui
 * whose title names the Cooking Pan is open. The title is compared as a string.
 */
@Mixin(targets = "com.xirc.mealmastery.client.journal.StatsSidePanel", remap = false)
public abstract class CandlelightCookingPanLabelMixin {
    @Redirect(method = "renderHeader", at = @At(value = "INVOKE", target = "Lcom/xirc/mealmastery/client/journal/JournalText;method(Lnet/minecraft/class_2960;)Lnet/minecraft/class_2561;", remap = false), remap = false)
    private static class_2561 ldd$candlelightPanMethod(class_2960 id) {
        // String.valueOf turns a null id into "null", so that case falls through. The cheap id
        // check comes first, so the reflection runs only for the roaster entry.
        if ("farm_and_charm:roaster".equals(String.valueOf(id)) && ldd$isCandlelightPanScreen()) {
            return class_2561.method_43471("block.candlelight.cooking_pan");
        }
        return JournalText.method(id);
    }

    private static boolean ldd$isCandlelightPanScreen() {
        try {
            Class<?> minecraft = Class.forName("net.minecraft.class_310");
            Object client = minecraft.getMethod("method_1551").invoke(null);
            Object screen = minecraft.getField("field_1755").get(client);
            // Matches on the class-name suffix, so a RoasterGui in any package qualifies.
            if (screen == null || !screen.getClass().getName().endsWith(".RoasterGui")) {
                return false;
            }
            // Walks up through the superclasses, so text fields declared on parent screen classes
            // are also checked. Every class_2561 field is tried, not only the title.
            for (Class<?> scan = screen.getClass(); scan != null; scan = scan.getSuperclass()) {
                for (Field field : scan.getDeclaredFields()) {
                    if (!class_2561.class.isAssignableFrom(field.getType())) {
                        continue;
                    }
                    // Needed for private fields; a refusal throws a RuntimeException that the
                    // catch below turns into false.
                    field.setAccessible(true);
                    Object title = field.get(screen);
                    if (title != null) {
                        String text = title.toString().toLowerCase(Locale.ROOT);
                        // Matches either the raw translation key or the lowercased phrase, for
                        // example "Cooking Pan" becomes "cooking pan".
                        if (text.contains("block.candlelight.cooking_pan") || text.contains("cooking pan")) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return false;
        }
    }
}
