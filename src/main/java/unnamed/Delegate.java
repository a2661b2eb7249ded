/*
 * Stores the given value in a public final field, fixed after construction.
 */
package unnamed;

/**
 * Base of a delegate: built from another instance and that instance's value, which it keeps.
 */
public class Delegate {
    public final Object value;

    public Delegate(Delegate source, Object value) {
        this.value = value;
    }
}
