/*
 * Wraps a Class so that lookups by it compare by class identity.
 */
package unnamed;

/**
 * Reference to a class, as serializer lookups key it.
 */
public final class ClassRef {
    public final Class jClass;

    public ClassRef(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Compares Class objects by reference, which matches class equality within one class
        // loader.
        return other instanceof ClassRef && ((ClassRef) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        // Agrees with equals; a null jClass throws here.
        return jClass.hashCode();
    }
}
