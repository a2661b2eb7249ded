package unnamed;

/**
 * Keeps the wrapped instance; the superclass is built from it and its n.
 */
public final class WrappingDelegate extends Ji {
    public final Ji delegate;

    public WrappingDelegate(Ji inner) {
        super(inner, inner.n);
        Preconditions.checkNotNullParameter(inner, "inner");
        this.delegate = inner;
    }
}
