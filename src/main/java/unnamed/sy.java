package unnamed;

/**
 * Serialization helpers; t is MediaJsonUtils.throwMissingFields.
 */
public final class sy {
    private sy() {
    }

    public static void t(int seen, int goldenMask, FieldDescriptor descriptor) {
        MediaJsonUtils.throwMissingFields(seen, goldenMask, descriptor);
    }
}
