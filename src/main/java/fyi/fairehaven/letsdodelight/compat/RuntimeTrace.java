package fyi.fairehaven.letsdodelight.compat;

/**
 * Diagnostic channel gated by the {@code letsdodelight.trace} property. Emission is currently a no-op.
 */
public final class RuntimeTrace {
    /**
     * Read once when the class loads; later property changes have no effect.
     */
    private static final boolean ENABLED = Boolean.parseBoolean(System.getProperty(
            "letsdodelight.trace", "false"));

    private RuntimeTrace() {}

    public static void emit(String message) {}
}
