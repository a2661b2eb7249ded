package unnamed;

/**
 * ResponseAdapter under the name FieldParser uses; f is read.
 */
public interface w1 extends ResponseAdapter {
    default Object f(Tn reader, Qc customScalarAdapters) {
        return fromJson(reader, customScalarAdapters);
    }
}
