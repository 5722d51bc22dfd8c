/*
 * Hooks the crafting bowl's use handler at its head and passes the world, position and player to
 * BowlPlayerReturn.record before any of the bowl's own handling runs. The hook cannot cancel, so
 * the interaction then proceeds and returns as usual.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BowlPlayerReturn;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * With remapping off, the intermediary names in the descriptor are used as written.
 */
@Mixin(targets = "net.satisfy.farm_and_charm.core.block.CraftingBowlBlock", remap = false)
public abstract class LddBowlStirPlayerMixin {
    /**
     * Records the interacting player for the bowl at this position with BowlPlayerReturn. The
     * interaction's result is left untouched.
     */
    @Inject(method = "method_9534(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At("HEAD"), remap = false)
    private void ldd$recordStir(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                class_1268 hand, class_3965 hit,
                                CallbackInfoReturnable cir) {
        // No side or player-type check is made here, so record gets every use of the bowl, whoever
        // makes it.
        BowlPlayerReturn.record(level, pos, player);
    }
}
