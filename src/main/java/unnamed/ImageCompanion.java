package unnamed;

/**
 * The companion of ImageUrl.
 */
public final class ImageCompanion {
}
