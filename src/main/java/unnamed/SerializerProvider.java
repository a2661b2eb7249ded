/*
 * Returns the shared DefaultSerializer.INSTANCE on every call, creating nothing.
 */
package unnamed;

public final class SerializerProvider {
    public final Serializer serializer() {
        return DefaultSerializer.INSTANCE;
    }
}
