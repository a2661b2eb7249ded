package unnamed;

/**
 * Handles the fields a schema does not know.
 */
public final class UnknownFieldSupport {
}
