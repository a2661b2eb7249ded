package unnamed;

/**
 * The podcast of a response object. None of its fields is read.
 */
public final class PodcastV2 {
}
