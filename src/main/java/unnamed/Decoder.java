/*
 * Interface for reading a value by handing in its serializer.
 */
package unnamed;

/**
 * A decoder of some format, which serializers read through. decode reads one value of the form
 * the given serializer describes.
 */
public interface Decoder {
    Object decode(Object serializer);
}
