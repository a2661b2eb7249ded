/*
 * An empty concrete subclass; its values field starts null until something assigns it.
 */
package unnamed;

/**
 * A built TV program.
 */
public final class ValuesContainerImpl extends ValuesContainer {
    public ValuesContainerImpl() {
    }
}
