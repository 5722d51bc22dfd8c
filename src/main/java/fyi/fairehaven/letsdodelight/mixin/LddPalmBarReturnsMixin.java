/*
 * Wraps the Palm Bar's ingredient consumption to track and place container remainders, with
 * console tracing switched by a system property. At the start of consumeIngredients, earlier
 * undelivered remainders are retried. For a three-ingredient recipe, the ingredient slot
 * SlotAssignment leaves unused is then recorded as the spare. Each redirected shrink call queues
 * one PendingContainerReturn per item removed that ContainerRemainderResolver maps to a non-empty
 * remainder, recording the source slot. At the end, a matching remainder left in the source slot
 * is taken out, the queued one goes to the spare slot or to ContainerReturnDispatch.deliver, and
 * entries marked -2 are dropped while the rest stay owed.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.ContainerRemainderResolver;
import fyi.fairehaven.letsdodelight.compat.ContainerReturnDispatch;
import fyi.fairehaven.letsdodelight.compat.PendingContainerReturn;
import fyi.fairehaven.letsdodelight.compat.SlotAssignment;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.satisfy.beachparty.core.recipe.PalmBarRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Returns the container remainders of the ingredients the Palm Bar consumes.
 *
 * <p>Each remainder goes into the ingredient slot left free by the recipe when
 * possible, otherwise through {@link ContainerReturnDispatch}; remainders that
 * cannot be delivered stay pending and are retried when the next craft
 * begins.</p>
 */
@Mixin(targets = "net.satisfy.beachparty.core.block.entity.PalmBarBlockEntity", remap = false)
public abstract class LddPalmBarReturnsMixin {
    /**
     * Created lazily at consumption start. An entry's source is a slot 1 to 4 while queued, -1
     * once a delivery failed, and -2 once delivered and due for removal.
     */
    @Unique private List<PendingContainerReturn> ldd$owed;
    @Unique private int ldd$spare = -1;
    @Unique private boolean ldd$active;
    @Unique private long ldd$craftSequence;
    @Unique private int ldd$decrements;

    /**
     * Registry key for log output; empty or null gives "minecraft:air", and any throwable from the
     * lookup falls back to the item's string form.
     */
    @Unique
    private static String ldd$id(class_1799 stack) {
        if (stack == null || stack.method_7960()) return "minecraft:air";
        try {
            return String.valueOf(class_7923.field_41178
                    .method_10221(stack.method_7909()));
        } catch (Throwable ignored) {
            return String.valueOf(stack.method_7909());
        }
    }

    @Unique
    private static boolean ldd$debugEnabled() {
        // Read on each call, so the property can be changed at runtime; only the value "true",
        // ignoring case, enables tracing.
        return Boolean.getBoolean("letsdodelight.palmbar.debug");
    }

    @Unique
    private String ldd$inventory() {
        class_1263 inventory = (class_1263) (Object) this;
        StringBuilder result = new StringBuilder();
        // Dumps slots 0 to 4 inclusive, five entries.
        for (int slot = 0; slot <= 4; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (slot > 0) result.append(" | ");
            result.append(slot).append('=');
            if (stack == null || stack.method_7960()) {
                result.append("EMPTY");
            } else {
                result.append(stack.method_7909()).append('x').append(stack.method_7947());
            }
        }
        return result.toString();
    }

    @Inject(method = "craft(Lnet/satisfy/beachparty/core/recipe/PalmBarRecipe;Lnet/minecraft/class_5455;)V", at = @At("HEAD"), remap = false)
    private void ldd$craftStart(PalmBarRecipe recipe, class_5455 registries, CallbackInfo ci) {
        if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA27] CRAFT_METHOD_ENTER recipe="
                + recipe + " inventory=" + ldd$inventory()); }
    }

    @Inject(method = "craft(Lnet/satisfy/beachparty/core/recipe/PalmBarRecipe;Lnet/minecraft/class_5455;)V", at = @At("RETURN"), remap = false)
    private void ldd$craftEnd(PalmBarRecipe recipe, class_5455 registries, CallbackInfo ci) {
        if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA27] CRAFT_METHOD_RETURN inventory="
                + ldd$inventory()); }
    }

    @Inject(method = "consumeIngredients(Lnet/satisfy/beachparty/core/recipe/PalmBarRecipe;)V", at = @At("HEAD"), remap = false)
    private void ldd$begin(PalmBarRecipe recipe, CallbackInfo ci) {
        // The list can still be null here on the first consumption, so it is created before the
        // retry and before any shrink adds to it.
        if (ldd$owed == null) ldd$owed = new ArrayList<>();
        // Retry remainders that could not be delivered at an earlier craft.
        if (!ldd$owed.isEmpty()) {
            class_2586 owner = (class_2586) (Object) this;
            // Walks backwards so removing a delivered entry does not shift the indices still to be
            // visited.
            for (int index = ldd$owed.size() - 1; index >= 0; index--) {
                if (ContainerReturnDispatch.deliver(owner, ldd$owed.get(index).remainder)) {
                    if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA28] RETRY_DELIVERED remainder="
                            + ldd$id(ldd$owed.get(index).remainder)); }
                    ldd$owed.remove(index);
                }
            }
            if (!ldd$owed.isEmpty()) System.err.println("[LDD-PALMBAR-QA28] RETRY_PENDING count=" + ldd$owed.size());
        }
        // Resetting the spare to -1 means a failed or skipped assignment leaves remainders to
        // ContainerReturnDispatch only.
        ldd$spare = -1; ldd$active = true;
        ldd$craftSequence++; ldd$decrements = 0;
        if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA26] CRAFT_START sequence="
                + ldd$craftSequence + " recipe=" + (recipe == null ? "NULL" : recipe)
                + " ingredientCount=" + (recipe == null || recipe.method_8117() == null
                ? "NULL" : recipe.method_8117().size())
                + " inventory=" + ldd$inventory()); }
        class_1263 inventory = (class_1263) (Object) this;
        // Assign the three ingredients to slots 1-4 and remember the slot left unused.
        if (recipe != null && recipe.method_8117() != null && recipe.method_8117().size() == 3) {
            int[] assigned = new int[4];
            if (SlotAssignment.assign(inventory, recipe.method_8117(), new int[]{1, 2, 3, 4}, assigned)) {
                for (int slot = 1; slot <= 4; slot++) {
                    // The first slot from 1 to 4 not named in assigned[0..2] becomes the spare;
                    // with {1,3,4} the spare is 2.
                    boolean used=false; for (int q=0;q<3;q++) if (assigned[q]==slot){used=true;break;}
                    if (!used) { ldd$spare = slot; break; }
                }
            }
        }
        if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA26] ASSIGNMENT sequence="
                + ldd$craftSequence + " spareSlot=" + ldd$spare
                + " inventory=" + ldd$inventory()); }
    }

    @Redirect(method = "consumeIngredients(Lnet/satisfy/beachparty/core/recipe/PalmBarRecipe;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7934(I)V"), remap = false)
    private void ldd$consume(class_1799 stack, int amount) {
        ldd$decrements++;
        if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA26] DECREMENT_ENTER sequence="
                + ldd$craftSequence + " call=" + ldd$decrements + " amount=" + amount
                + " stack=" + (stack == null ? "NULL" : String.valueOf(stack.method_7909()) + "x"
                + stack.method_7947()) + " inventory=" + ldd$inventory()); }
        // Remainders are recorded only while a consumption pass is active and for a positive
        // shrink of a non-empty stack.
        if (ldd$active && amount > 0 && stack != null && !stack.method_7960()) {
            class_1799 remainder = ContainerRemainderResolver.resolve(stack);
            String id = ldd$id(stack);
            boolean certain = remainder != null && !remainder.method_7960();
            if (certain) {
                // Find the ingredient slot holding this exact stack.
                class_1263 inventory = (class_1263) (Object) this;
                int source = -1;
                for (int slot = 1; slot <= 4; slot++)
                    if (inventory.method_5438(slot) == stack) { source = slot; break; }
                // One entry per item actually removed, capped by the stack's count: amount 2 on a
                // stack of 1 queues one remainder. The source is matched by reference and stays -1
                // if no slot 1 to 4 holds this object.
                for (int n = 0; n < Math.min(amount, stack.method_7947()); n++)
                    ldd$owed.add(new PendingContainerReturn(
                            new class_1799(remainder.method_7909()), source));
                if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA28] CONSUMED item=" + id
                        + " sourceSlot=" + source + " before=" + stack.method_7947()
                        + " quantity=" + amount + " remainder=" + ldd$id(remainder)); }
            }
        }
        // The shrink happens after recording because the loop bound reads the count before it
        // drops.
        stack.method_7934(amount);
        if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA26] DECREMENT_EXIT sequence="
                + ldd$craftSequence + " call=" + ldd$decrements + " inventory="
                + ldd$inventory() + " owed=" + ldd$owed.size()); }
    }

    @Inject(method = "consumeIngredients(Lnet/satisfy/beachparty/core/recipe/PalmBarRecipe;)V", at = @At("TAIL"), remap = false)
    private void ldd$finish(PalmBarRecipe recipe, CallbackInfo ci) {
        if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA26] CRAFT_END_ENTER sequence="
                + ldd$craftSequence + " active=" + ldd$active
                + " decrementCalls=" + ldd$decrements + " owed=" + ldd$owed.size()
                + " inventory=" + ldd$inventory()); }
        // The flag is cleared before the level check, so on a client or without a level the queued
        // entries simply wait for the next retry.
        if (!ldd$active || ldd$owed == null) return; ldd$active = false;
        class_1263 inventory = (class_1263) (Object) this;
        class_2586 owner = (class_2586) (Object) this;
        if (owner.method_10997() == null || owner.method_10997().method_8608()) return;
        for (int index=0; index<ldd$owed.size(); index++) {
            PendingContainerReturn owed=ldd$owed.get(index);
            class_1799 remainder=owed.remainder; int source=owed.source;
            if (source >= 1 && source <= 4) {
                class_1799 existing = inventory.method_5438(source);
                // If the source slot already holds the remainder's item, one is removed there so
                // the queued copy is the only one returned; an emptied slot is set to EMPTY.
                if (existing != null && !existing.method_7960() && class_1799.method_7984(existing, remainder)) {
                    existing.method_7934(1);
                    if (existing.method_7960()) inventory.method_5447(source, class_1799.field_8037); else owner.method_5431();
                    if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA25] NATIVE_REMAINDER_MOVED source=" + source); }
                }
            }
            int target=ldd$spare; boolean delivered=false;
            if (target >= 1 && target <= 4) {
                class_1799 existing = inventory.method_5438(target);
                // An empty spare takes the queued stack itself. A matching one grows by one while
                // under both its own maximum and the container's limit.
                if (existing == null || existing.method_7960()) { inventory.method_5447(target, remainder); delivered=true; }
                else if (class_1799.method_7984(existing, remainder)
                        && existing.method_7947() < Math.min(existing.method_7914(), inventory.method_5444())) {
                    existing.method_7939(existing.method_7947()+1); owner.method_5431(); delivered=true;
                }
                if (delivered) {
                    owed.source=-2; // placed in the spare slot
                    if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA28] DELIVERY_RESULT destination=slot:" + target
                            + " success=true item=" + ldd$id(remainder)); }
                }
            }
            if (!delivered) {
                // No spare slot took it: deliver it elsewhere, or keep it
                // pending for the next craft.
                delivered=ContainerReturnDispatch.deliver(owner, remainder);
                // Marking -1 keeps the entry in the list so the retry at the next consumption
                // start attempts it again.
                if (!delivered) { owed.source=-1; System.err.println("[LDD-PALMBAR-QA28] DELIVERY_PENDING item=" + ldd$id(remainder)); }
                else owed.source=-2; // delivered, no longer pending
                if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA28] DELIVERY_RESULT destination=inventory_or_world success=" + delivered
                        + " item=" + ldd$id(remainder)); }
            }
        }
        // Backwards removal of every -2 entry leaves only the undelivered remainders owed.
        for (int index=ldd$owed.size()-1; index>=0; index--) if (ldd$owed.get(index).source == -2) ldd$owed.remove(index);
        if (ldd$debugEnabled()) { System.out.println("[LDD-PALMBAR-QA26] CRAFT_END_FINAL sequence=" + ldd$craftSequence + " inventory=" + ldd$inventory()); }
    }
}
