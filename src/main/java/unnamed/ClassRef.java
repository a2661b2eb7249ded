package unnamed;

/**
 * A reference to a class, as serializers are looked up by.
 */
public final class ClassRef {
    public final Class jClass;

    ClassRef(Class jClass) {
        this.jClass = jClass;
    }
}
