package unnamed;

/**
 * Adapters under the name FieldParser uses: a is objectAdapter, b the int adapter.
 */
public final class y1 {
    public static final w1 b = Adapters.INT;

    private y1() {
    }

    public static w1 a(w1 wrappedAdapter, boolean buffered) {
        return Adapters.objectAdapter(wrappedAdapter, buffered);
    }
}
