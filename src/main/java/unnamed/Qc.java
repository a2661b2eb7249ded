package unnamed;

/**
 * CustomScalarAdapters under the name FieldParser uses.
 */
public interface Qc extends CustomScalarAdapters {
}
