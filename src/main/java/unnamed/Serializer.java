package unnamed;

/**
 * A serializer of some type, as caches and lookups hand it out.
 */
public interface Serializer {
}
