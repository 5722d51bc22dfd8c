/*
 * Keeps dessert stamp compounds per block position in saved level data and copies them onto items
 * produced at that position. complete runs the blank-cake check with the level and position held
 * in a thread-local, so that capture, called during that run, can file a stamp under the position.
 * replaced deletes the entry once a bakery: block there becomes a different block. beginCut
 * snapshots the stored stamp, stamp writes it under the MealMastery tag of the result, and endCut
 * clears the snapshot.
 */
package fyi.fairehaven.letsdodelight.compat.mealmastery;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

/** Preserves Bakery dessert stamps per position through baking and slicing. */
public final class BakeryDessertStamps extends class_18 {
    private BakeryDessertStamps() { this(new class_2487()); }
    private BakeryDessertStamps(class_2487 entries) { this.entries = entries; }
    private final class_2487 entries;

    private static BakeryDessertStamps load(class_2487 nbt) {
        // load reads the desserts compound that method_75 writes, so both must use the same key.
        return new BakeryDessertStamps(nbt.method_10562("desserts"));
    }

    @Override public class_2487 method_75(class_2487 nbt) {
        nbt.method_10566("desserts", entries.method_10553());
        return nbt;
    }

    /**
     * One store exists per server level under the name ldd_bakery_stamps; load restores saved
     * data, and the no-argument constructor starts an empty store.
     */
    private static BakeryDessertStamps state(class_3218 level) {
        return level.method_17983().method_17924(BakeryDessertStamps::load,
                BakeryDessertStamps::new, "ldd_bakery_stamps");
    }

    /**
     * Keys are the long from method_10063 written as decimal text, giving one entry per position.
     */
    private static String key(class_2338 pos) { return Long.toString(pos.method_10063()); }

    private record Context(class_3218 level, class_2338 pos) {}
    private static final ThreadLocal<Context> COMPLETION = new ThreadLocal<>();

    public static void complete(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) {
        if (level instanceof class_3218 server) {
            // The prior context is restored afterwards rather than removed, so a nested complete
            // call leaves the outer one intact.
            Context prior = COMPLETION.get();
            COMPLETION.set(new Context(server, pos));
            try { BakeryBlankCakeCompletion.afterUse(state, level, pos, player); }
            finally {
                if (prior == null) COMPLETION.remove(); else COMPLETION.set(prior);
            }
        }
    }

    public static void capture(class_2487 stamp) {
        Context context = COMPLETION.get();
        // Stamps that arrive outside complete, and null stamps, are ignored. A copy is stored, and
        // method_80 is called after each change.
        if (context == null || stamp == null) return;
        BakeryDessertStamps state = state(context.level);
        state.entries.method_10566(key(context.pos), stamp.method_10553());
        state.method_80();
    }

    /** Drops the saved stamp when a Bakery block at the position becomes another block. */
    public static void replaced(class_1937 level, class_2338 pos, class_2680 oldState, class_2680 state) {
        if (!(level instanceof class_3218 server) || oldState == null
                || oldState.method_26204() == state.method_26204()) return;
        // Only an old block whose registry id starts with bakery: releases the entry; other
        // replacements at the same position keep it.
        String block = String.valueOf(class_7923.field_41175.method_10221(oldState.method_26204()));
        if (!block.startsWith("bakery:")) return;
        BakeryDessertStamps saved = state(server);
        String key = key(pos);
        if (saved.entries.method_10545(key)) {
            saved.entries.method_10551(key);
            saved.method_80();
        }
    }

    private static class_2487 lookup(class_1937 level, class_2338 pos) {
        // Stored stamps are read only for positions above a baker station; elsewhere lookup
        // returns null.
        if (level instanceof class_3218 server && BakeryStationPickup.onStation(level, pos)) {
            BakeryDessertStamps saved = state(server);
            String key = key(pos);
            // 10 is the compound tag type
            return saved.entries.method_10573(key, 10)
                    ? saved.entries.method_10562(key).method_10553() : null;
        }
        return null;
    }

    private record Slice(class_1937 level, class_2338 pos, class_2487 stamp) {}
    private static final ThreadLocal<Slice> CUT = new ThreadLocal<>();

    public static void beginCut(class_1937 level, class_2338 pos) {
        // The stamp is looked up before the cut, so the snapshot survives even if replaced deletes
        // the entry while the block changes.
        CUT.set(new Slice(level, pos, lookup(level, pos)));
    }

    public static void endCut() { CUT.remove(); }

    public static void stamp(class_1937 level, class_2338 pos, class_1799 result, boolean captured) {
        if (!(level instanceof class_3218) || result.method_7960()) return;
        Slice cut = CUT.get();
        // The snapshot is used only when captured is true and the cut began at the same level and
        // position. Otherwise the store is read again, which yields null once the entry is gone.
        class_2487 tag = captured && cut != null && cut.level == level && cut.pos.equals(pos)
                ? cut.stamp : lookup(level, pos);
        if (tag != null) result.method_7948().method_10566("MealMastery", tag.method_10553());
    }
}
