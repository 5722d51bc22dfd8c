package fyi.fairehaven.letsdodelight.compat.mealmastery;

/** Count of extracted apple mash not yet credited. */
public interface AppleMashLedger {
    /**
     * Extracted mash still awaiting credit.
     */
    int ldd$pendingMash();

    int ldd$finishExtraction(int before, int held);
}
