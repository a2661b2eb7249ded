package unnamed;

/**
 * Marks a class that declares the dynamic-filter flags.
 */
public interface OobFixFlagSource {
}
