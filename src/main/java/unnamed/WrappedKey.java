package unnamed;

public final class WrappedKey implements ElementKey {
    public final ElementKey baseKey;
    public final ProgressCallback scope;

    public WrappedKey(ElementKey baseKey, ProgressCallback callback) {
        Preconditions.checkNotNullParameter(baseKey, "baseKey");
        this.scope = callback;
        // Nested wrappers are flattened, so baseKey is never itself a WrappedKey.
        this.baseKey = baseKey instanceof WrappedKey ? ((WrappedKey) baseKey).baseKey : baseKey;
    }
}
