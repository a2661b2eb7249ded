package unnamed;

/**
 * Marks a class that declares measurement flags.
 */
public interface MeasurementFlagSource {
}
