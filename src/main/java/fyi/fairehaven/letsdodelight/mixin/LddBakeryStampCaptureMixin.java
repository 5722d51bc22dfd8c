/*
 * Copies the MealStamp passed to CookingRewards.rollBatch into BakeryDessertStamps at the start of
 * that method, while BakeryCompletionCredit is active. The stamp is written onto a throwaway stack
 * and the compound it leaves under "MealMastery" is what capture receives; rollBatch's arguments
 * and result are left as they were.
 */
package fyi.fairehaven.letsdodelight.mixin;

import com.xirc.mealmastery.config.ServerConfig;
import com.xirc.mealmastery.culinary.MealStamp;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryCompletionCredit;
import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryDessertStamps;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.xirc.mealmastery.progression.CookingRewards", remap = false)
public abstract class LddBakeryStampCaptureMixin {
    @Inject(method = "rollBatch(Lnet/minecraft/class_3222;Lnet/minecraft/class_2960;IILcom/xirc/mealmastery/config/ServerConfig$Bonuses;Lcom/xirc/mealmastery/culinary/MealStamp;)I", at = @At("HEAD"), remap = false)
    private static void ldd$capture(final class_3222 player, final class_2960 id,
                                    final int amount, final int stars,
                                    final ServerConfig.Bonuses rules,
                                    final MealStamp stamp,
                                    final CallbackInfoReturnable<Integer> callback) {
        // Nothing is captured when completion credit is inactive or the stamp is null or not
        // meaningful.
        if (!BakeryCompletionCredit.active() || stamp == null || !stamp.isMeaningful()) {
            return;
        }
        final net.minecraft.class_1799 container
                = new net.minecraft.class_1799(net.minecraft.class_1802.field_8162);
        // The stack only serves as a target for write and is not kept; the key read back below has
        // to match the one write stores under.
        stamp.write(container);
        BakeryDessertStamps.capture(container.method_7948()
                .method_10562("MealMastery"));
    }
}
