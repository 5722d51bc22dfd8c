/*
 * Decides whether a baking-station credit for one of the ten listed Bakery desserts is dropped.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import java.util.Set;

/** Decides when baking-station credit for Bakery desserts is suppressed. */
public final class BakeryCreditPolicy {
    private static final Set<String> DESSERTS = Set.of(
            "bakery:apple_cupcake", "bakery:strawberry_cupcake", "bakery:sweetberry_cupcake",
            "bakery:strawberry_glazed_cookie", "bakery:chocolate_glazed_cookie", "bakery:sweetberry_glazed_cookie",
            "bakery:strawberry_cake", "bakery:chocolate_cake", "bakery:sweetberry_cake", "bakery:chocolate_gateau");
    private BakeryCreditPolicy() {}

    /**
     * Returns true only when every test holds: not eligible, method bakery:baking_station, trigger
     * INTERACTION or DROP, result in DESSERTS, and no awardCooking running on this thread. For
     * example, an ineligible DROP of bakery:chocolate_cake is suppressed, while the same credit
     * raised inside awardCooking is not.
     */
    public static boolean suppress(String trigger, String method, String result, boolean eligible) {
        return !eligible && "bakery:baking_station".equals(method)
                && ("INTERACTION".equals(trigger) || "DROP".equals(trigger))
                && result != null && DESSERTS.contains(result)
                && !BakeryCompletionCredit.active();
    }
}
