/*
 * A FieldList that adds nothing to AbstractProtobufList beyond the shared empty instance.
 */
package unnamed;

/**
 * The array-backed FieldList; EMPTY is the shared immutable empty one.
 */
public final class ArrayFieldList extends AbstractProtobufList implements FieldList {
    /**
     * The static block freezes EMPTY right after it is built, so any set, add or remove on it
     * throws UnsupportedOperationException.
     */
    public static final ArrayFieldList EMPTY = new ArrayFieldList();

    static {
        EMPTY.isMutable = false;
    }
}
