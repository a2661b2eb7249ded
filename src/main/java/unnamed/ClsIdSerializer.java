/*
 * Singleton encoder for a "clsId" field; the static block creates INSTANCE and a descriptor for
 * that name.
 */
package unnamed;

public final class ClsIdSerializer implements ValueEncoder {
    public static final ClsIdSerializer INSTANCE;

    static {
        INSTANCE = new ClsIdSerializer();
        FieldDescriptor.of("clsId");
    }

    @Override
    public final void encode(Object value, Object context) {
        ProtoWriter.checkValue(value);
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
