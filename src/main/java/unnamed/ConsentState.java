package unnamed;

/**
 * A consent setting as the measurement host records it.
 */
public final class ConsentState {
}
