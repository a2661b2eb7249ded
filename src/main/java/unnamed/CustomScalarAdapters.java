package unnamed;

/**
 * The adapters of custom scalar types, passed along to every response adapter.
 */
public interface CustomScalarAdapters {
}
