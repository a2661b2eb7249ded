/*
 * Finds serializers by reflection on a class's public static Companion and caches them in found.
 * get caches one result per class, including the fact that there is none. getParametrized reflects
 * again on every call and returns failures as values.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serializers per class, found once through the class's companion (its static Companion field
 * and that object's serializer method) and then kept. A nullable cache hands out the nullable
 * wrapper.
 */
public final class ClassSerializerCache {
    public final boolean nullable;
    /**
     * Values are either a serializer or Boolean.FALSE for "none", because ConcurrentHashMap can't
     * hold null.
     */
    public final ConcurrentHashMap found = new ConcurrentHashMap();

    public ClassSerializerCache(boolean nullable) {
        this.nullable = nullable;
    }

    /** The serializer of clazz, or null when it has none. */
    public Serializer get(ClassRef clazz) {
        Object cached = found.get(clazz);
        if (cached == null) {
            // Looks for a serializer method that takes no arguments.
            Object serializer = companionSerializer(clazz.jClass, new Object[0]);
            // The nullable wrapper is applied once, before caching, so cached values are already
            // wrapped.
            cached = serializer == null ? Boolean.FALSE : nullable ? SerializerWrappers.nullable((Serializer) serializer) : serializer;
            // If two threads race, the first value stays in the map, while this call still returns
            // the value it computed itself.
            found.putIfAbsent(clazz, cached);
        }
        // Boolean.FALSE turns back into null.
        return cached instanceof Serializer ? (Serializer) cached : null;
    }

    /** The serializer of clazz with serializers of its type arguments, or a FailureResult. */
    public Object getParametrized(ClassRef clazz, List typeArgumentSerializers) {
        try {
            // The argument count picks the overload: two type-argument serializers need
            // serializer(a, b).
            Object serializer = companionSerializer(clazz.jClass, typeArgumentSerializers.toArray());
            if (serializer == null) {
                return new FailureResult(new IllegalArgumentException("Serializer for class '" + clazz.jClass.getName() + "' is not found."));
            }
            return nullable ? SerializerWrappers.nullable((Serializer) serializer) : serializer;
        } catch (RuntimeException e) {
            return new FailureResult(e);
        }
    }

    /** Calls Companion.serializer(arguments...) of type by reflection; null when there is none. */
    public static Object companionSerializer(Class type, Object[] arguments) {
        try {
            // getField sees only public fields, including inherited ones.
            Object companion = type.getField("Companion").get(null);
            for (Method method : companion.getClass().getMethods()) {
                // Uses the first public method named serializer with the right parameter count.
                // getMethods has no fixed order, so same-count overloads are ambiguous.
                if (method.getName().equals("serializer") && method.getParameterCount() == arguments.length) {
                    return method.invoke(companion, arguments);
                }
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
        return null;
    }
}
