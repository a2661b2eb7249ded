/*
 * Static helper that narrows a TypeRef's classifier to ClassRef and otherwise throws
 * IllegalArgumentException, including when the classifier is null.
 */
package unnamed;

/**
 * Helpers on type classifiers.
 */
public final class TypeClassifiers {
    private TypeClassifiers() {
    }

    /** The class a type refers to; fails for a type parameter or other classifier. */
    public static ClassRef classOf(TypeRef type) {
        if (type.classifier instanceof ClassRef) {
            return (ClassRef) type.classifier;
        }
        throw new IllegalArgumentException("Only KClass supported as classifier, got " + type.classifier);
    }
}
