package unnamed;

/**
 * Values read by position, from 0 to size() - 1.
 */
public interface IndexedValues {
    int size();

    Object get(int index);
}
