package unnamed;

import com.google.gson.Gson;

/**
 * Finds the serializer a JSON format reads and writes a class with.
 */
public final class SerializerLookup {
    private SerializerLookup() {
    }

    public static Object serializer(Gson module, ClassRef type) {
        return module.getAdapter(type.jClass);
    }
}
