package unnamed;

/**
 * A JSON value kept as it was read, written back as is.
 */
public final class JsonTreeElement {
}
