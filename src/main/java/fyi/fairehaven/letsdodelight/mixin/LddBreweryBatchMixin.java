/*
 * Records which ingredient items a Brewstation brew used up and offers that set through
 * BreweryBatch. The brew head stores method_7972 of each ingredient slot; the tail compares each
 * slot against it and collects the ids of items that vanished, were swapped or shrank. The set is
 * kept only while beer holds a DrinkBlockItem and is saved under LDD_BATCH_KEY.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.mealmastery.BreweryBatch;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.satisfy.brewery.core.item.DrinkBlockItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net.satisfy.brewery.core.block.entity.BrewstationBlockEntity", remap = false)
public abstract class LddBreweryBatchMixin implements BreweryBatch {
    @Shadow private class_2371<class_1799> ingredients;
    @Shadow private class_1799 beer;

    @Unique private static final String LDD_BATCH_KEY = "LDDConsumedBrewIngredients";
    @Unique private Set<class_2960> ldd$batch = Set.of();
    @Unique private class_1799[] ldd$before;

    @Inject(method = "brew(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At("HEAD"), remap = false)
    private void ldd$beforeBrew(class_1860<?> recipe, class_5455 registries, CallbackInfo call) {
        // The tail reads this.ingredients at the same indexes, so the slot list has to keep its
        // size across brew.
        ldd$before = new class_1799[ingredients.size()];
        for (int i = 0; i < ldd$before.length; i++) ldd$before[i] = ingredients.get(i).method_7972();
    }

    @Inject(method = "brew(Lnet/minecraft/class_1860;Lnet/minecraft/class_5455;)V", at = @At("TAIL"), remap = false)
    private void ldd$afterBrew(class_1860<?> recipe, class_5455 registries, CallbackInfo call) {
        class_1799[] before = ldd$before;
        // Clearing first means a snapshot is used once; a tail with no snapshot does nothing.
        ldd$before = null;
        if (before == null) {
            return;
        }
        Set<class_2960> ingredients = new LinkedHashSet<>();
        for (int i = 0; i < before.length; i++) {
            class_1799 old = before[i];
            class_1799 now = this.ingredients.get(i);
            // A slot counts as consumed when it was non-empty and is now empty, holds another
            // item, or holds fewer; a slot of 4 becoming 3 counts, 4 staying 4 does not.
            if (!old.method_7960() && (now.method_7960() || now.method_7909() != old.method_7909()
                    || now.method_7947() < old.method_7947())) {
                ingredients.add(class_7923.field_41178.method_10221(old.method_7909()));
            }
        }
        // With nothing consumed the earlier batch stays; an empty beer or a non-DrinkBlockItem
        // beer clears it.
        if (!ingredients.isEmpty()) {
            ldd$batch = beer.method_7960() || !(beer.method_7909() instanceof DrinkBlockItem)
                    ? Set.of() : Set.copyOf(ingredients);
            ((class_2586) (Object) this).method_5431();
        }
    }

    @Override
    public Set<class_2960> ldd$collectedIngredients() {
        Set<class_2960> result = ldd$batch;
        // The set is cleared only once beer is empty, so calls while a drink remains return the
        // same ids.
        if (beer.method_7960()) ldd$batch = Set.of();
        ((class_2586) (Object) this).method_5431();
        return result;
    }

    @Inject(method = "method_11007(Lnet/minecraft/class_2487;)V", at = @At("TAIL"), remap = false)
    private void ldd$saveBatch(class_2487 tag, CallbackInfo call) {
        if (beer.method_7960() || ldd$batch.isEmpty()) {
            tag.method_10551(LDD_BATCH_KEY);
            return;
        }
        // Ids are sorted as strings and joined by commas, so {b:y, a:x} is saved as "a:x,b:y".
        tag.method_10582(LDD_BATCH_KEY,
                String.join(",", ldd$batch.stream().map(Object::toString).sorted().toList()));
    }

    @Inject(method = "method_11014(Lnet/minecraft/class_2487;)V", at = @At("TAIL"), remap = false)
    private void ldd$loadBatch(class_2487 tag, CallbackInfo call) {
        ldd$before = null;
        Set<class_2960> batch = new LinkedHashSet<>();
        if (!beer.method_7960()) {
            // The -1 limit keeps trailing empty pieces, which the isEmpty check skips; at most
            // three ids are kept and ids that parse to null are dropped.
            for (String value : tag.method_10558(LDD_BATCH_KEY).split(",", -1)) {
                if (!value.isEmpty() && batch.size() < 3) {
                    class_2960 id = class_2960.method_12829(value);
                    if (id != null) batch.add(id);
                }
            }
        }
        ldd$batch = Set.copyOf(batch);
    }
}
