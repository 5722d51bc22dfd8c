/*
 * Redirects the popItem call in CupcakeBlock's method_9534 handler so the dropped stack is stamped
 * by BakeryDessertStamps, then either handed to the player through BakeryStationPickup when
 * inventory mode is on at that position, or dropped via class_2248.method_9577. popItem itself is
 * no longer called from that handler.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryDessertStamps;
import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryStationPickup;

import net.minecraft.class_2248;
import net.satisfy.bakery.core.block.CupcakeBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "net.satisfy.bakery.core.block.CupcakeBlock", remap = false)
public abstract class LddBakeryCupcakeInventoryMixin {
    /**
     * The handler's parameters are popItem's receiver and arguments followed by method_9534's own,
     * which supplies the player used for hand-over.
     */
    @Redirect(method = "method_9534(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At(value = "INVOKE", target = "Lnet/satisfy/bakery/core/block/CupcakeBlock;popItem(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1799;)V"), remap = false)
    private void ldd$pickup(CupcakeBlock block, net.minecraft.class_1937 level,
                            net.minecraft.class_2338 pos, net.minecraft.class_1799 drop,
                            net.minecraft.class_2680 state, net.minecraft.class_1937 world,
                            net.minecraft.class_2338 position, net.minecraft.class_1657 player,
                            net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
        // Stamping first means both the hand-over and the drop receive the stamped stack.
        BakeryDessertStamps.stamp(level, pos, drop, false);
        if (BakeryStationPickup.inventoryMode(level, pos)) {
            BakeryStationPickup.handToPlayer(level, pos, drop, player, true);
        } else {
            class_2248.method_9577(level, pos, drop);
        }
    }
}
