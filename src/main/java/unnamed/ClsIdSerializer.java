package unnamed;

/**
 * Shared encoder for the "clsId" field, created once when the class initializes.
 */
public final class ClsIdSerializer implements ValueEncoder {
    public static final ClsIdSerializer INSTANCE;

    static {
        ClsIdSerializer clsIdSerializer = new ClsIdSerializer();
        INSTANCE = clsIdSerializer;
        FieldDescriptor.of("clsId");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ProtoWriter.checkValue(obj);
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
