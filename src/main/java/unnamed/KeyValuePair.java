package unnamed;

/**
 * A Pair of a name and a value.
 */
public class KeyValuePair extends Pair {
    public KeyValuePair(Object first, Object second) {
        super(first, second);
    }
}
