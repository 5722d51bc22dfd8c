/*
 * Routes the method_8132 recipe lookup in CookingPanBlockEntity.tick through
 * BatchContainerPolicy.find with the call's own manager, type, inventory and level and the fixed
 * values 0 and 6. Being @Pseudo, the mixin is skipped if the candlelight class is missing.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BatchContainerPolicy;

import java.util.Optional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "net.satisfy.candlelight.core.block.entity.CookingPanBlockEntity", remap = false)
public abstract class LddBatchCandlePanMatchMixin {
    @Redirect(method = "tick(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/satisfy/candlelight/core/block/entity/CookingPanBlockEntity;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1863;method_8132(Lnet/minecraft/class_3956;Lnet/minecraft/class_1263;Lnet/minecraft/class_1937;)Ljava/util/Optional;"), remap = false)
    private Optional<?> lddBatch$findRecipe(net.minecraft.class_1863 manager, net.minecraft.class_3956<?> type,
                                            net.minecraft.class_1263 inventory, net.minecraft.class_1937 level) {
        // The Optional returned here replaces the lookup result the pan's tick would otherwise
        // have received.
        return BatchContainerPolicy.find(manager, type, inventory, level, 0, 6);
    }
}
