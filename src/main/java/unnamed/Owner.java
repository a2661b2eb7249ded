/*
 * One mutable field that is read and written without synchronization.
 */
package unnamed;

/**
 * Holds the measurement service the analytics tasks run against; service is null until bound.
 */
public final class Owner {
    public MeasurementService service;
}
