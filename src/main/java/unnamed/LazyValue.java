package unnamed;

/**
 * A value computed by its initializer on first read and then kept.
 */
public final class LazyValue {
    public InputStreamSource initializer;
    public Object value;

    public LazyValue(InputStreamSource initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
