/*
 * Adjusts BrewKettleBlock's method_9534 handler at two points. Just before it calls getBeer, the
 * handler ends with class_1269.field_21466 when the block entity cannot expose its beer or the
 * inventory finds no slot for the drink through method_7376 or method_7390; players for whom
 * method_7337 is true skip this check. The second method_7270 call is redirected so the stack and
 * the BreweryBatch ids go through BreweryCredit.collect.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BreweryBatch;
import fyi.fairehaven.letsdodelight.compat.mealmastery.BreweryCredit;

import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.satisfy.brewery.core.block.BrewKettleBlock", remap = false)
public abstract class LddBreweryCollectionMixin {
    @Inject(method = "method_9534(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At(value = "INVOKE", target = "Lnet/satisfy/brewery/core/block/entity/BrewstationBlockEntity;getBeer()Lnet/minecraft/class_1799;"), cancellable = true, remap = false)
    private void ldd$checkDrinkCapacity(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> callback) {
        if (player.method_7337()) return;
        if (!(world.method_8321(pos) instanceof LddBreweryBeerAccessor accessor)) {
            callback.setReturnValue(class_1269.field_21466);
            return;
        }
        class_1799 drink = accessor.ldd$peekBeer();
        if (drink == null || drink.method_7960()) return;
        class_1661 inventory = player.method_31548();
        // Both lookups must be negative to cancel; -1 and -1 stops the handler, while a 0 from
        // either lets it continue.
        if (inventory.method_7376() < 0 && inventory.method_7390(drink) < 0) {
            callback.setReturnValue(class_1269.field_21466);
        }
    }

    /**
     * ordinal = 1 targets the second method_7270 call in the handler; the first is left alone.
     */
    @Redirect(method = "method_9534(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_7270(Lnet/minecraft/class_1799;)Z", ordinal = 1), remap = false)
    private boolean ldd$creditCollectedDrink(class_1657 player, class_1799 stack, class_2680 state, class_1937 world,
            class_2338 pos, class_1657 user, class_1268 hand, class_3965 hit) {
        // The batch is fetched before any branch, so ldd$collectedIngredients can clear the stored
        // set even when the plain method_7270 fallback runs.
        Set<class_2960> batch = world.method_8321(pos) instanceof BreweryBatch source
                ? source.ldd$collectedIngredients() : Set.of();
        // Only a server player with a non-empty stack and mealmastery loaded goes through collect,
        // whose boolean stands in for method_7270's result.
        if (player instanceof class_3222 serverPlayer && !stack.method_7960()
                && FabricLoader.getInstance().isModLoaded("mealmastery")) {
            return BreweryCredit.collect(serverPlayer, stack, batch);
        }
        return player.method_7270(stack);
    }
}
