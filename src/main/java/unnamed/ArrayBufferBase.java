/*
 * Only a contract; each subclass keeps its own primitive array, its fill position and its growth
 * rule.
 */
package unnamed;

/**
 * Growable buffer of a primitive array: build() returns the filled part, getPosition() how much
 * is filled.
 */
public abstract class ArrayBufferBase {
    public abstract Object build();

    public abstract void ensureCapacity(int requiredCapacity);

    public abstract int getPosition();
}
