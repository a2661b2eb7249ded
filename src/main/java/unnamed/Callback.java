package unnamed;

/**
 * The callback a selection is reported to.
 */
public interface Callback {
}
