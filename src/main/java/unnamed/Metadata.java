package unnamed;

/**
 * The metadata of an event record; nothing here reads any of it yet.
 */
public final class Metadata {
}
