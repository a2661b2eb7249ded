/*
 * Holds one mutable extension object for the media session.
 */
package unnamed;

/**
 * Where the media session's extensions (MediaExtensions) are attached.
 */
public final class CastSink {
    public Object extension;
}
