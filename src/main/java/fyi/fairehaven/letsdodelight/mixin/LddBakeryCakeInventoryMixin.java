/*
 * Replaces the two spawnSlice calls in the Bakery pie block, one in method_9534 and one in
 * cutSlice. Each replacement first stamps the generated stack through BakeryDessertStamps. It then
 * either hands the stack to the player or spawns it as before, depending on
 * BakeryStationPickup.inventoryMode at that position. The two handlers differ only in the boolean
 * flags they pass to stamp and handToPlayer.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryDessertStamps;
import fyi.fairehaven.letsdodelight.compat.mealmastery.BakeryStationPickup;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.satisfy.farm_and_charm.core.util.GeneralUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Stamps Bakery pie-family slices and, in inventory mode, hands them to the
 * player instead of spawning them in the world.
 */
@Mixin(targets = "net.satisfy.bakery.core.block.cake.PieBlock", remap = false)
public abstract class LddBakeryCakeInventoryMixin {
    /**
     * The handler receives spawnSlice's arguments followed by method_9534's own parameters, which
     * supplies pos and player. The level from the spawnSlice call is the one used.
     */
    @Redirect(method = "method_9534(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At(value = "INVOKE", target = "Lnet/satisfy/farm_and_charm/core/util/GeneralUtil;spawnSlice(Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;DDDDDD)V"), remap = false)
    private void ldd$whole(final class_1937 level, final class_1799 generated,
            final double x, final double y, final double z,
            final double velocityX, final double velocityY, final double velocityZ,
            final class_2680 state, final class_1937 otherLevel, final class_2338 pos,
            final class_1657 player, final class_1268 hand, final class_3965 hit) {
        // Stamping comes before both branches, so the stack carries the stamp whether it is handed
        // over or spawned.
        BakeryDessertStamps.stamp(level, pos, generated, false);
        if (BakeryStationPickup.inventoryMode(level, pos)) {
            BakeryStationPickup.handToPlayer(level, pos, generated, player, true);
        } else {
            // Non-inventory mode passes the original arguments through unchanged.
            GeneralUtil.spawnSlice(level, generated, x, y, z, velocityX, velocityY, velocityZ);
        }
    }

    /**
     * Here the captured cutSlice parameters put pos before state, unlike method_9534.
     */
    @Redirect(method = "cutSlice(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_1657;)Lnet/minecraft/class_1269;", at = @At(value = "INVOKE", target = "Lnet/satisfy/farm_and_charm/core/util/GeneralUtil;spawnSlice(Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;DDDDDD)V"), remap = false)
    private void ldd$slice(final class_1937 level, final class_1799 generated,
            final double x, final double y, final double z,
            final double velocityX, final double velocityY, final double velocityZ,
            final class_1937 otherLevel, final class_2338 pos, final class_2680 state,
            final class_1657 player) {
        // The stamp flag is true here and false in ldd$whole, while the handToPlayer flag is the
        // reverse.
        BakeryDessertStamps.stamp(level, pos, generated, true);
        if (BakeryStationPickup.inventoryMode(level, pos)) {
            BakeryStationPickup.handToPlayer(level, pos, generated, player, false);
        } else {
            GeneralUtil.spawnSlice(level, generated, x, y, z, velocityX, velocityY, velocityZ);
        }
    }
}
