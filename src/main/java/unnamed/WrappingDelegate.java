package unnamed;

/**
 * Keeps the wrapped instance; the superclass is built from it and its value.
 */
public final class WrappingDelegate extends Delegate {
    public final Delegate delegate;

    public WrappingDelegate(Delegate inner) {
        super(inner, inner.value);
        Preconditions.checkNotNullParameter(inner, "inner");
        this.delegate = inner;
    }
}
