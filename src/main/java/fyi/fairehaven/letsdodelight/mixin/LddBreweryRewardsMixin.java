/*
 * Routes two points of CookingRewards through BreweryCredit. stampFresh is cancelled at its head
 * whenever BreweryCredit.stampFresh reports true, and in rollBatch every construction of
 * class_1799 from an item and count is replaced by BreweryCredit.bonus. @Pseudo keeps both hooks
 * optional.
 */
package fyi.fairehaven.letsdodelight.mixin;

import com.xirc.mealmastery.culinary.MealStamp;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BreweryCredit;

import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.xirc.mealmastery.progression.CookingRewards", remap = false)
public abstract class LddBreweryRewardsMixin {
    @Inject(method = "stampFresh(Lnet/minecraft/class_3222;Lnet/minecraft/class_2960;ILcom/xirc/mealmastery/culinary/MealStamp;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ldd$stampDrink(final class_3222 player, final class_2960 id, final int amount,
            final MealStamp incoming, final CallbackInfo callback) {
        // A false result lets the stampFresh body run with the same arguments.
        if (BreweryCredit.stampFresh(player, id, amount, incoming)) callback.cancel();
    }

    /**
     * With no ordinal given, every matching constructor call in rollBatch is redirected, each
     * passing the item and count it would have used.
     */
    @Redirect(method = "rollBatch(Lnet/minecraft/class_3222;Lnet/minecraft/class_2960;IILcom/xirc/mealmastery/config/ServerConfig$Bonuses;Lcom/xirc/mealmastery/culinary/MealStamp;)I", at = @At(value = "NEW", target = "(Lnet/minecraft/class_1935;I)Lnet/minecraft/class_1799;"), remap = false)
    private static class_1799 ldd$copyDrink(final class_1935 item, final int count) {
        return BreweryCredit.bonus(item, count);
    }
}
