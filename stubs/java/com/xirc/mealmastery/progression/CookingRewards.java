/* Stand-in for Meal Mastery's CookingRewards: the freshness stamp and the bonus portion of a preparation. */
package com.xirc.mealmastery.progression;

import java.util.concurrent.ThreadLocalRandom;

import com.xirc.mealmastery.config.ServerConfig;
import com.xirc.mealmastery.culinary.MealStamp;
import com.xirc.mealmastery.tracking.CulinaryCredit;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class CookingRewards {
    private CookingRewards() {}

    /** Stars grow with the times the player prepared the dish, up to three. */
    static void onPrepared(CulinaryCredit credit, int times) {
        int stars = Math.min(3, times);
        MealStamp stamp = ServerConfig.BONUSES.stampFood ? new MealStamp(stars, false, credit.player().method_5667(), credit.player().name()) : null;
        if (stamp != null && stamp.isMeaningful() && (credit.source() == CulinaryCredit.Source.MENU || credit.source() == CulinaryCredit.Source.INTERACTION)) {
            stampFresh(credit.player(), credit.meal(), credit.amount(), stamp);
        }
        rollBatch(credit.player(), credit.meal(), credit.amount(), stars, ServerConfig.BONUSES, stamp);
    }

    /** Stamps unstamped stacks of the meal that the batch fully accounts for. */
    private static void stampFresh(class_3222 player, class_2960 meal, int amount, MealStamp stamp) {
        class_1792 item = class_7923.field_41178.method_10223(meal);
        class_1661 inventory = player.method_31548();
        int remaining = amount;
        for (int slot = 0; slot < inventory.method_5439() && remaining > 0; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960() || stack.method_7909() != item || MealStamp.isStamped(stack) || stack.method_7947() > remaining) continue;
            stamp.write(stack);
            remaining -= stack.method_7947();
        }
    }

    /** One extra portion of the meal, by chance, carrying the stamp; returns how many were given. */
    private static int rollBatch(class_3222 player, class_2960 meal, int amount, int stars, ServerConfig.Bonuses rules, MealStamp stamp) {
        double chance = rules.extraPortionChanceAtMaxRank * stars / 3.0;
        if (!rules.enabled || stars == 0 || chance <= 0 || ThreadLocalRandom.current().nextDouble() >= chance) return 0;
        class_1792 item = class_7923.field_41178.method_10223(meal);
        if (item == null || new class_1799(item).method_7960()) return 0;
        class_1799 bonus = new class_1799(item, 1);
        if (stamp != null && stamp.isMeaningful()) stamp.write(bonus);
        if (!player.method_7270(bonus) && !bonus.method_7960()) player.method_7328(bonus, false);
        return 1;
    }
}
