/*
 * Holds one flag set, created with the host, and two counters that start at zero;
 * markComponentInitialized only ever adds one.
 */
package unnamed;

/**
 * The measurement runtime its components belong to: the flag set it reads, how many components
 * registered and how many of them are initialized.
 */
public final class MeasurementHost {
    public final MeasurementFlagSet config = new MeasurementFlagSet();
    public int registeredComponents;
    public int initializedComponents;

    public final void markComponentInitialized() {
        this.initializedComponents++;
    }
}
