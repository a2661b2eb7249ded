/*
 * Pairs a value with a string tag, plus a result field that can be set later.
 */
package unnamed;

public final class TaggedValue {
    public TaggedValueResult result;
    public final Object value;
    public final String tag;

    public TaggedValue(Object value, String tag) {
        this.value = value;
        this.tag = tag;
    }
}
