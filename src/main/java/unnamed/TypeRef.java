/*
 * Immutable description of a type; flags is a bit set, so flags & 1 tells whether the type is
 * marked nullable.
 */
package unnamed;

/**
 * Reference to a type: its classifier, its type arguments and flags (bit 0: marked nullable).
 */
public final class TypeRef {
    public final Object classifier;
    public final Iterable arguments;
    public final int flags;

    public TypeRef(Object classifier, Iterable arguments, int flags) {
        this.classifier = classifier;
        this.arguments = arguments;
        this.flags = flags;
    }
}
