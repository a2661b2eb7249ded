/*
 * One shared serializer; the private constructor keeps INSTANCE the only instance.
 */
package unnamed;

/**
 * The serializer a SerializerProvider hands out.
 */
public final class DefaultSerializer implements Serializer {
    public static final DefaultSerializer INSTANCE = new DefaultSerializer();

    private DefaultSerializer() {
    }
}
