package unnamed;

/**
 * The clock an execution config measures time with.
 */
public interface Clock {
}
