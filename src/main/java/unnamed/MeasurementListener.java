package unnamed;

/**
 * Listener for measurement events.
 */
public interface MeasurementListener {
}
