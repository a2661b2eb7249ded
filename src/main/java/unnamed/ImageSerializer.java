package unnamed;

/**
 * Serialization of ImageUrl: its descriptor.
 */
public final class ImageSerializer {
    public static final FieldDescriptor descriptor = new FieldDescriptor(ImageUrl.class.getName(), new String[]{"url"});

    private ImageSerializer() {
    }
}
