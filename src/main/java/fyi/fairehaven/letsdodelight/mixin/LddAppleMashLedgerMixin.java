/*
 * Gives the apple press block entity a count, ldd$pending, of mash in slot 1 that is still
 * eligible for credit. ldd$pending never exceeds the mash actually in that slot. ldd$sync
 * reconciles against the slot: any drop since ldd$observedCount is subtracted from pending, then
 * pending is capped at the current count. The processMashing hooks add only newly produced mash to
 * pending, and the inventory overrides sync before and after each change so removals lower
 * pending. The collection mixin reads ldd$pendingMash before a click and calls
 * ldd$finishExtraction after it, and pending is stored in and restored from the block entity's
 * tag.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.mealmastery.AppleMashLedger;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_7923;
import net.satisfy.vinery.core.block.entity.ApplePressBlockEntity;
import net.satisfy.vinery.core.recipe.ApplePressMashingRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Tracks how much of the apple press's mash output is still pending credit. */
@Pseudo
@Mixin(targets = "net.satisfy.vinery.core.block.entity.ApplePressBlockEntity", remap = false)
public abstract class LddAppleMashLedgerMixin implements AppleMashLedger {
    @Shadow
    public abstract class_2371<class_1799> getItems();

    @Unique
    private int ldd$pending;
    /**
     * Slot-1 mash count at the last sync. ldd$sync compares against it to detect removals.
     */
    @Unique
    private int ldd$observedCount;
    /**
     * Slot-1 count captured at the head of processMashing, so the tail hook can tell how much was
     * produced.
     */
    @Unique
    private int ldd$beforeMash;

    @Unique
    private static boolean ldd$isMash(final class_1799 stack) {
        // Matches by registry id string, and an empty stack never counts as mash.
        return !stack.method_7960()
                && "vinery:apple_mash".equals(class_7923.field_41178.method_10221(stack.method_7909()).toString());
    }

    /**
     * Any other item in slot 1 reads as 0. ldd$sync then treats all previously observed mash as
     * removed.
     */
    @Unique
    private int ldd$count() {
        final class_1799 stack = getItems().get(1);
        return ldd$isMash(stack) ? stack.method_7947() : 0;
    }

    @Unique
    private void ldd$sync() {
        final int count = ldd$count();
        // Example: observed 6, now 4, pending 5 gives pending 3, and the cap below leaves it at 3.
        if (count < ldd$observedCount) {
            ldd$pending = Math.max(0, ldd$pending - (ldd$observedCount - count));
        }
        ldd$observedCount = count;
        // This cap keeps pending at or below the mash present, even when the count rose without
        // processMashing.
        ldd$pending = Math.min(ldd$pending, count);
    }

    @Override
    public int ldd$pendingMash() {
        ldd$sync();
        return ldd$pending;
    }

    @Override
    public int ldd$finishExtraction(final int before, final int removed) {
        ldd$sync();
        // Both inputs are clamped at zero and the smaller is allowed. Example: before 4 and
        // removed 6 allows 4, and pending drops to 0.
        final int allowed = Math.min(Math.max(0, before), Math.max(0, removed));
        if (allowed > 0) {
            // Pending ends no higher than before minus allowed, whether or not ldd$sync already
            // saw the removal. Example: before 4, removed 2, and sync lowered pending to 2, so
            // min(2, 2) keeps 2.
            ldd$pending = Math.min(ldd$pending, Math.max(0, before - allowed));
            ((class_2586) (Object) this).method_5431();
        }
        return allowed;
    }

    @Inject(method = "processMashing(Lnet/satisfy/vinery/core/block/entity/ApplePressBlockEntity;Lnet/satisfy/vinery/core/recipe/ApplePressMashingRecipe;)V", at = @At("HEAD"), remap = false)
    private static void ldd$before(final ApplePressBlockEntity press,
            final ApplePressMashingRecipe recipe, final CallbackInfo call) {
        final LddAppleMashLedgerMixin ledger = (LddAppleMashLedgerMixin) (Object) press;
        ledger.ldd$sync();
        ledger.ldd$beforeMash = ledger.ldd$count();
    }

    @Inject(method = "processMashing(Lnet/satisfy/vinery/core/block/entity/ApplePressBlockEntity;Lnet/satisfy/vinery/core/recipe/ApplePressMashingRecipe;)V", at = @At("TAIL"), remap = false)
    private static void ldd$after(final ApplePressBlockEntity press,
            final ApplePressMashingRecipe recipe, final CallbackInfo call) {
        final LddAppleMashLedgerMixin ledger = (LddAppleMashLedgerMixin) (Object) press;
        final int produced = ledger.ldd$count();
        // Example: 3 in slot 1 before and 5 after gives added 2, so pending becomes min(5, pending
        // + 2).
        final int added = Math.max(0, produced - ledger.ldd$beforeMash);
        ledger.ldd$sync();
        ledger.ldd$pending = Math.min(produced, ledger.ldd$pending + added);
        ((class_2586) (Object) press).method_5431();
    }

    /**
     * Takes the amount through the class_1262 helper. Syncing on both sides attributes exactly
     * this removal to pending.
     */
    public class_1799 method_5434(final int slot, final int amount) {
        // Syncing first keeps earlier slot changes from being counted as part of this call.
        ldd$sync();
        final class_1799 stack = class_1262.method_5430(getItems(), slot, amount);
        ldd$sync();
        if (!stack.method_7960()) {
            ((class_2586) (Object) this).method_5431();
        }
        return stack;
    }

    public class_1799 method_5441(final int slot) {
        ldd$sync();
        final class_1799 stack = class_1262.method_5428(getItems(), slot);
        ldd$sync();
        return stack;
    }

    /**
     * The stack is placed before its count is trimmed to method_5444, and the trim acts on that
     * same object. Overwriting slot 1 with fewer mash or another item lowers pending on the second
     * sync.
     */
    public void method_5447(final int slot, final class_1799 stack) {
        ldd$sync();
        getItems().set(slot, stack);
        final int limit = ((class_1263) this).method_5444();
        if (stack.method_7947() > limit) {
            stack.method_7939(limit);
        }
        ldd$sync();
        ((class_2586) (Object) this).method_5431();
    }

    /**
     * Resets both counters along with the items, so an emptied press has nothing pending.
     */
    public void method_5448() {
        getItems().clear();
        ldd$pending = 0;
        ldd$observedCount = 0;
    }

    @Inject(method = "method_11007(Lnet/minecraft/class_2487;)V", at = @At("TAIL"), remap = false)
    private void ldd$save(final class_2487 tag, final CallbackInfo call) {
        ldd$sync();
        // Syncs first, so the saved value matches the current slot contents.
        tag.method_10569("LDDPendingAppleMash", ldd$pending);
    }

    @Inject(method = "method_11014(Lnet/minecraft/class_2487;)V", at = @At("TAIL"), remap = false)
    private void ldd$load(final class_2487 tag, final CallbackInfo call) {
        ldd$observedCount = ldd$count();
        // The loaded value is clamped to between 0 and the mash now in slot 1.
        ldd$pending = Math.max(0, Math.min(ldd$observedCount, tag.method_10550("LDDPendingAppleMash")));
    }
}
