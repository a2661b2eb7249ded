/*
 * Each flag is declared once as a static built by FlagFactory. A lookup ignores the app id and
 * returns the flag's default, so every app sees the same value.
 */
package unnamed;

/**
 * The measurement host's flags. Nothing overrides a flag here, so each reads as its default.
 */
public final class MeasurementFlagSet {
    /**
     * Whether a consent change is compared with the previous state; on by default.
     */
    public static final Flag stateChangeFlag = new FlagFactory(FlagUris.contentUri(), false, true).booleanFlag("measurement.consent.compare_previous_state", true);

    /**
     * Returns the flag's value for the app (null for any app).
     */
    public final boolean isEnabled(String appId, Flag flag) {
        return flag.defaultValue;
    }
}
