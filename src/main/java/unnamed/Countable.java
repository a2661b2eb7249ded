/*
 * Interface for types that report an element count.
 */
package unnamed;

/**
 * Anything that reports how many elements it holds.
 */
public interface Countable {
    int size();
}
