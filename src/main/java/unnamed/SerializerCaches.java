/*
 * Four shared ClassSerializerCache instances, created at class load; true marks the two nullable
 * caches. SerializerLookup.argumentSerializers picks between the two class caches by a type's
 * nullable flag.
 */
package unnamed;

/**
 * The serializer caches: per class, and per class with type arguments, each for plain and
 * nullable types.
 */
public final class SerializerCaches {
    public static final ClassSerializerCache CLASS_CACHE = new ClassSerializerCache(false);
    public static final ClassSerializerCache NULLABLE_CLASS_CACHE = new ClassSerializerCache(true);
    public static final ClassSerializerCache PARAMETRIZED_CACHE = new ClassSerializerCache(false);
    public static final ClassSerializerCache NULLABLE_PARAMETRIZED_CACHE = new ClassSerializerCache(true);

    private SerializerCaches() {
    }
}
