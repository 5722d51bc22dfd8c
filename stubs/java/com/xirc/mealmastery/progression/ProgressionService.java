/* Stand-in for Meal Mastery's ProgressionService: records each credited preparation per player and hands out the rewards. */
package com.xirc.mealmastery.progression;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.xirc.mealmastery.recipe.CulinaryRegistries;
import com.xirc.mealmastery.recipe.MealEntry;
import com.xirc.mealmastery.tracking.CulinaryCredit;

public final class ProgressionService {
    private static final Map<UUID, List<CulinaryCredit>> PREPARED = new ConcurrentHashMap<>();

    private ProgressionService() {}

    public static void credit(CulinaryCredit credit) {
        try {
            apply(credit);
        } catch (RuntimeException | LinkageError e) {
            System.err.println("[MealMastery] credit failed: " + e);
        }
    }

    private static void apply(CulinaryCredit credit) {
        MealEntry entry = CulinaryRegistries.current().entry(credit.meal());
        if (entry == null) return;
        List<CulinaryCredit> records = PREPARED.computeIfAbsent(credit.player().method_5667(), id -> new ArrayList<>());
        records.add(credit);
        CookingRewards.onPrepared(credit, (int) records.stream().filter(done -> done.meal().equals(credit.meal())).count());
    }

    /** The preparations credited to a player. */
    public static List<CulinaryCredit> prepared(UUID player) { return List.copyOf(PREPARED.getOrDefault(player, List.of())); }
}
