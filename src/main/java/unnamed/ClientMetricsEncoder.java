/*
 * Single shared encoder that creates a clientMetrics field descriptor when the class loads; encode
 * checks the value and treats the context as an EncodingContext.
 */
package unnamed;

public final class ClientMetricsEncoder implements Encoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    static {
        FieldDescriptor.of("clientMetrics");
    }

    @Override
    public final void encode(Object value, Object context) {
        ProtoWriter.checkValue(value);
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
