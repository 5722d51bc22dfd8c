/*
 * Lets the brew kettle's method_9534 treat the meadow wooden buckets as the vanilla bucket and
 * water bucket, while the bucket it hands back stays wooden. Pouring water in is covered by two
 * redirects: the second method_7909 call reports field_8705 for a wooden water bucket, and the
 * first read of field_8550 yields the wooden bucket. Drawing water out is covered by two
 * expression modifiers: the third method_7909 result is mapped from a wooden bucket to field_8550,
 * and a shared local flag carries that choice to the second read of field_8705 so the filled
 * bucket is wooden too. @Pseudo lets the mixin be skipped when the brewery class is absent.
 */
package fyi.fairehaven.letsdodelight.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "net.satisfy.brewery.core.block.BrewKettleBlock", remap = false)
public abstract class LddBreweryWoodenWaterMixin {
    /**
     * True only when the item's registry id is meadow:wooden_water_bucket and meadow:wooden_bucket
     * is also registered, so the swap is never made when there is no wooden bucket to give back.
     */
    @Unique
    private static boolean ldd$isWoodenWater(net.minecraft.class_1792 item) {
        return new net.minecraft.class_2960("meadow", "wooden_water_bucket").equals(net.minecraft.class_7923.field_41178.method_10221(item))
                && net.minecraft.class_7923.field_41178.method_17966(new net.minecraft.class_2960("meadow", "wooden_bucket")).isPresent();
    }

    // Treats a wooden water bucket as a vanilla water bucket.
    @Redirect(method = "method_9534", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7909()Lnet/minecraft/class_1792;", ordinal = 1, remap = false), require = 1, remap = false)
    private net.minecraft.class_1792 ldd$acceptWoodenWater(net.minecraft.class_1799 stack) {
        net.minecraft.class_1792 item = stack.method_7909();
        // Any other item passes through unchanged, so vanilla buckets keep their original path.
        return ldd$isWoodenWater(item) ? net.minecraft.class_1802.field_8705 : item;
    }

    // Hands back a wooden bucket instead of a vanilla one when a wooden water bucket was poured.
    @Redirect(method = "method_9534", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1802;field_8550:Lnet/minecraft/class_1792;", opcode = Opcodes.GETSTATIC, ordinal = 0, remap = false), require = 1, remap = false)
    private net.minecraft.class_1792 ldd$preserveBucketMaterial(net.minecraft.class_2680 state, net.minecraft.class_1937 world, net.minecraft.class_2338 pos,
                                                                net.minecraft.class_1657 player, net.minecraft.class_1268 hand, net.minecraft.class_3965 hit) {
        // Reads the stack in the hand again rather than the redirected value; the orElse fallback
        // to field_8550 covers a missing wooden bucket, which ldd$isWoodenWater already rules out.
        return ldd$isWoodenWater(player.method_5998(hand).method_7909())
                ? net.minecraft.class_7923.field_41178.method_17966(new net.minecraft.class_2960("meadow", "wooden_bucket")).orElse(net.minecraft.class_1802.field_8550)
                : net.minecraft.class_1802.field_8550;
    }

    /**
     * Mirror of the pour check for the draining path: meadow:wooden_bucket becomes field_8550 only
     * when meadow:wooden_water_bucket is registered, so a filled wooden bucket can always be
     * handed back.
     */
    @ModifyExpressionValue(
            method = "method_9534",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7909()Lnet/minecraft/class_1792;", ordinal = 2, remap = false),
            require = 1,
            remap = false)
    private net.minecraft.class_1792 ldd$acceptWoodenEmpty(net.minecraft.class_1792 item, @Share("lddWoodenDrain") LocalBooleanRef ref) {
        boolean wooden = new net.minecraft.class_2960("meadow", "wooden_bucket").equals(net.minecraft.class_7923.field_41178.method_10221(item))
                && net.minecraft.class_7923.field_41178.method_17966(new net.minecraft.class_2960("meadow", "wooden_water_bucket")).isPresent();
        // Stored in the shared local so ldd$preserveDrainedMaterial, later in the same method_9534
        // call, knows whether a wooden bucket was used.
        ref.set(wooden);
        return wooden ? net.minecraft.class_1802.field_8550 : item;
    }

    @ModifyExpressionValue(
            method = "method_9534",
            at = @At(value = "FIELD", target = "Lnet/minecraft/class_1802;field_8705:Lnet/minecraft/class_1792;", ordinal = 1, opcode = Opcodes.GETSTATIC, remap = false),
            require = 1,
            remap = false)
    private net.minecraft.class_1792 ldd$preserveDrainedMaterial(net.minecraft.class_1792 item, @Share("lddWoodenDrain") LocalBooleanRef ref) {
        // With the flag false the original item is returned, so vanilla draining is untouched.
        return ref.get()
                ? net.minecraft.class_7923.field_41178.method_17966(new net.minecraft.class_2960("meadow", "wooden_water_bucket")).orElse(item)
                : item;
    }
}
