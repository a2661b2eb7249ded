package unnamed;

/**
 * value and tag are fixed when built. result stays mutable and is filled in later.
 */
public final class TaggedValue {
    public Ar result;
    public final Object value;
    public final String tag;

    public TaggedValue(Object obj, String str) {
        this.value = obj;
        this.tag = str;
    }
}
