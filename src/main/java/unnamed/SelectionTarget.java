package unnamed;

/**
 * What was selected.
 */
public interface SelectionTarget {
}
