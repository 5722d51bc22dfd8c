/*
 * Applies one slot plan to both the cooking pan and the small cooking pot, so each recipe
 * requirement is consumed only from the slot chosen for it. At the head of craft,
 * CookingPotSlotPlan.assign fills the slot table and the craft is cancelled if it fails. The
 * forEach over requirements is replaced by a loop that records the current requirement index
 * before handing each ingredient to the original consumer. The ingredient test inside that
 * consumer's lambda then passes only for the stack in the recorded slot.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.CookingPotSlotPlan;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2371;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = {
        "net.satisfy.candlelight.core.block.entity.CookingPanBlockEntity",
        "net.satisfy.bakery.core.block.entity.SmallCookingPotBlockEntity"
}, remap = false)
public abstract class SharedPotPanSlotsMixin {
    // Slot per requirement index, -1 when unassigned; holds at most six requirements.
    @Unique
    private final int[] ldd$slots = new int[6];
    @Unique
    private int ldd$requirement = -1;
    @Unique
    private boolean ldd$ready;

    @Inject(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void ldd$plan(class_1860<?> recipe, class_5455 registries, CallbackInfo info) {
        // Cleared before assign so entries it does not fill stay -1 and ldd$match rejects them.
        Arrays.fill(ldd$slots, -1);
        ldd$requirement = -1;
        ldd$ready = false;
        if (!CookingPotSlotPlan.assign((class_1263) this, recipe.method_8117(), ldd$slots)) {
            info.cancel();
            return;
        }
        ldd$ready = true;
    }

    // Tracks which requirement is being processed so matching can check its assigned slot.
    @Redirect(method = "craft(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2371;forEach(Ljava/util/function/Consumer;)V"), remap = false)
    private void ldd$processAssigned(class_2371<class_1856> requirements, Consumer<class_1856> consumer) {
        int index = 0;
        for (class_1856 ingredient : requirements) {
            // Set before the consumer runs so ldd$match sees the requirement being processed,
            // starting at 0.
            ldd$requirement = index++;
            consumer.accept(ingredient);
        }
        // Cleared after the loop, so a match outside it sees no current requirement and fails
        // while the plan is ready.
        ldd$requirement = -1;
    }

    @Redirect(method = "lambda$craft$0(Lnet/minecraft/class_1856;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1856;method_8093(Lnet/minecraft/class_1799;)Z"), remap = false)
    private boolean ldd$match(class_1856 ingredient, class_1799 stack) {
        if (!ldd$ready) return ingredient.method_8093(stack);
        int index = ldd$requirement;
        // Fails for an index outside the table or a requirement the plan left at -1, e.g. a fourth
        // requirement when assign filled only three entries.
        if (index < 0 || index >= 6 || ldd$slots[index] < 0) return false;
        // Identity comparison: only the exact stack object in the assigned slot matches, not an
        // equal copy elsewhere.
        return ((class_1263) this).method_5438(ldd$slots[index]) == stack && ingredient.method_8093(stack);
    }

}
