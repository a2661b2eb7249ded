package unnamed;

/**
 * The release date of a response object. None of its fields is read.
 */
public final class ReleaseDate {
}
