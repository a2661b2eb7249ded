package unnamed;

/**
 * ListAdapter under the name FieldParser uses.
 */
public final class Kj extends ListAdapter implements w1 {
    public Kj(ResponseAdapter wrappedAdapter) {
        super(wrappedAdapter);
    }
}
