package unnamed;

/**
 * Two values read as first and second, such as a header's name and value: a KeyValuePair.
 */
public final class ValuePair extends KeyValuePair {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
