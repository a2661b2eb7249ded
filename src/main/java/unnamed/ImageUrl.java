/*
 * Holds one image URL with value equality, built by deserialization code that passes a bitmask of
 * the fields it found.
 */
package unnamed;

//Wrapper around an image's url
public final class ImageUrl {
    public final String url;


    // seenMask marks the fields found while deserializing; the url is required.
    public ImageUrl(final String url, final int seenMask) {
        // Bit 0 of seenMask marks url. If it is clear, for example with seenMask 0, url was absent
        // and construction ends in an exception.
        if (1 != (seenMask & 1)) {
            MediaJsonUtils.throwMissingFields(seenMask, 1, ImageSerializer.descriptor);
            throw null;
        }
        this.url = url;
    }

    public static final ImageCompanion Companion = new ImageCompanion();

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageUrl)) {
            return false;
        } else {
            ImageUrl other1 = (ImageUrl) other;
            return Preconditions.areEqual(this.url, other1.url);
        }
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares url alone. A null url would fail here.
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder base = new StringBuilder("Image(url=");
        // Renders as Image(url=...).
        return Strings.appendAndBuild(base, url, ")");
    }
}
