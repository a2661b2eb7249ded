package unnamed;

/**
 * Base of a delegate: built from another instance and that instance's n, which it keeps.
 */
public class Ji {
    public final Object n;

    public Ji(Ji source, Object n) {
        this.n = n;
    }
}
