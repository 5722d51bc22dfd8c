/*
 * Credits Brewery output that a player collects and lets Meal Mastery stamp exactly the units that
 * collection added. collect records each matching slot's count, inserts the output, and credits
 * only the increase. During the ProgressionService call, a thread-local context holds the player,
 * the meal id, a copy of the output and those counts. stampFresh and bonus read that context, so
 * they act only while collect's credit is running on the same thread.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import com.xirc.mealmastery.culinary.MealStamp;
import com.xirc.mealmastery.progression.ProgressionService;
import com.xirc.mealmastery.recipe.CookingMethod;
import com.xirc.mealmastery.recipe.CulinaryRegistries;
import com.xirc.mealmastery.recipe.MealEntry;
import com.xirc.mealmastery.tracking.CulinaryCredit;

import java.util.Set;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/** Meal Mastery credit and freshness stamps for Brewery outputs. */
public final class BreweryCredit {
    private BreweryCredit() {}
    private record Context(class_3222 player, class_2960 meal, class_1799 created, int[] before) {}
    private static final ThreadLocal<Context> CURRENT = new ThreadLocal<>();

    public static boolean collect(class_3222 player, class_1799 created, Set<class_2960> ingredients) {
        class_2960 id = class_7923.field_41178.method_10221(created.method_7909());
        CookingMethod method = CookingMethod.of("brewery", "brewing");
        MealEntry entry = CulinaryRegistries.current().entry(id);
        // Outputs with no registry entry, or without the brewery:brewing method, are inserted
        // without credit, and the method_7270 result is returned.
        if (entry == null || !entry.usesMethod(method)) return player.method_7270(created);
        // The copy is taken first because inserting can change created's count, and the template
        // must keep the original size and identity.
        class_1799 template = created.method_7972();
        class_1661 inventory = player.method_31548();
        // before holds one count per slot, zero for slots that don't match the template, so
        // increases can be measured slot by slot.
        int[] before = new int[inventory.method_5439()];
        for (int i = 0; i < before.length; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (same(stack, template)) before[i] = stack.method_7947();
        }
        if (!player.method_7270(created)) return false;
        int newMatching = 0;
        for (int i = 0; i < before.length; i++) {
            class_1799 stack = inventory.method_5438(i);
            // For example, a slot holding 20 matching units before and 36 after adds 16. A slot
            // that shrank adds 0, not a negative number.
            if (same(stack, template)) newMatching += Math.max(0, stack.method_7947() - before[i]);
        }

        // Credit only the units that actually landed in the inventory.
        int amount = Math.min(template.method_7947(), newMatching);
        // Insertion succeeded, so true is returned even when no increase is found to credit.
        if (amount <= 0) return true;
        Context prior = CURRENT.get();
        CURRENT.set(new Context(player, id, template, before));
        try {
            ProgressionService.credit(new CulinaryCredit(player, id, amount, method,
                    CulinaryCredit.Source.INTERACTION, Set.copyOf(ingredients), false));
        } finally {
            if (prior == null) CURRENT.remove(); else CURRENT.set(prior);
        }
        return true;
    }

    private static boolean same(class_1799 left, class_1799 right) {
        // Both stacks must be non-empty, and method_31577 must hold between them.
        return !left.method_7960() && !right.method_7960() && class_1799.method_31577(left, right);
    }

    /** Stamps the units added by the collection currently in progress. */
    public static boolean stampFresh(class_3222 player, class_2960 id, int amount, MealStamp stamp) {
        Context context = CURRENT.get();
        // Returns false when no collect is running, or when the running one is for a different
        // player or meal.
        if (context == null || context.player() != player || !context.meal().equals(id)) return false;
        class_1661 inventory = player.method_31548();
        // For example, with amount 10, where slot 0 grew by 4 and slot 3 by 8: slot 0 stamps 4,
        // slot 3 stamps 6, and the loop stops at remaining 0.
        int remaining = amount;
        for (int i = 0; i < context.before().length && remaining > 0; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!same(stack, context.created())) continue;
            int increase = Math.max(0, stack.method_7947() - context.before()[i]);
            int take = Math.min(remaining, increase);
            if (take <= 0) continue;
            // Split the fresh units off when the stack also holds older ones.
            if (take == stack.method_7947()) stamp.write(stack);
            else {
                // The split-off units get the stamp and are inserted again; if they don't all fit,
                // the leftover goes to method_7328.
                class_1799 fresh = stack.method_7971(take);
                stamp.write(fresh);
                if (!inventory.method_7394(fresh) && !fresh.method_7960()) {
                    player.method_7328(fresh, false);
                }
            }
            remaining -= take;
        }
        // method_5431 runs once after all slot changes, even when nothing was stamped.
        inventory.method_5431();
        return true;
    }

    public static class_1799 bonus(class_1935 item, int amount) {
        Context context = CURRENT.get();
        // Inside a collect for the same item, the bonus is built from the collected template via
        // method_46651; otherwise a plain new stack of the item is made.
        return context != null && context.created().method_7909() == item.method_8389()
                ? context.created().method_46651(amount) : new class_1799(item, amount);
    }
}
