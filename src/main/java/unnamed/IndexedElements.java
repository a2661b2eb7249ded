package unnamed;

/**
 * Elements read by position, from 0 to size() - 1.
 */
public interface IndexedElements {
    int size();

    Object get(int index);
}
