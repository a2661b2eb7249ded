/*
 * Resolves serializers in three ways. serializer asks a Gson instance for a TypeAdapter of a
 * class, and argumentSerializers resolves a list of type arguments from the class caches.
 * parametrizedSerializer builds a generic class's serializer from those argument serializers
 * through the class's companion.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the serializer a JSON format reads and writes a class with.
 */
public final class SerializerLookup {
    private SerializerLookup() {
    }

    public static Object serializer(Gson module, ClassRef type) {
        // Gson.getAdapter builds or returns a cached TypeAdapter for the raw class, so type
        // arguments are not taken into account.
        return module.getAdapter(type.jClass);
    }

    /**
     * Serializers of the given types, each from the class caches (the nullable ones for a type
     * marked nullable). When one is not found this fails if failOnMissing is set, else returns
     * null.
     */
    public static ArrayList argumentSerializers(SerializerModule module, List types, boolean failOnMissing) {
        ArrayList serializers = new ArrayList();
        for (Object element : types) {
            TypeRef type = (TypeRef) element;
            // Bit 0 of flags marks a nullable type: flags 1 picks NULLABLE_CLASS_CACHE, and flags
            // 0 picks CLASS_CACHE.
            ClassSerializerCache cache = (type.flags & 1) != 0 ? SerializerCaches.NULLABLE_CLASS_CACHE : SerializerCaches.CLASS_CACHE;
            Serializer serializer = cache.get(TypeClassifiers.classOf(type));
            if (serializer == null) {
                if (failOnMissing) {
                    throw new IllegalArgumentException("Serializer for type " + type + " is not found.");
                }
                // One missing serializer discards those already found, so the result is either
                // complete or null.
                return null;
            }
            serializers.add(serializer);
        }
        // The list follows the order of types, one entry per argument.
        return serializers;
    }

    /** The serializer of clazz built from the serializers of its type arguments, or null. */
    public static Serializer parametrizedSerializer(ClassRef clazz, List types, List argumentSerializers) {
        // The argument serializers are passed on as an array, in the order argumentSerializers
        // produced them.
        return (Serializer) ClassSerializerCache.companionSerializer(clazz.jClass, argumentSerializers.toArray());
    }
}
