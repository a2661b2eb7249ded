package unnamed;

/**
 * Base of the measurement components, tied to their host.
 */
public abstract class ValueMap {
    public final MeasurementHost host;

    public ValueMap(MeasurementHost host) {
        this.host = host;
    }
}
