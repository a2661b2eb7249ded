package unnamed;

/**
 * A KeyValuePair of two strings, such as a header name and value.
 */
public final class ValuePair extends KeyValuePair {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
