package unnamed;

/**
 * A FormatDecoder, under the name serializers read through. decode reads one value of the form
 * the given serializer describes.
 */
public interface Decoder extends FormatDecoder {
    Object decode(Object serializer);
}
