package unnamed;

/** Cast message namespaces: "urn:x-cast:" followed by a name. */
public final class CastNamespaces {
    private static final String PREFIX = "urn:x-cast:";

    private CastNamespaces() {
    }

    public static void validate(String namespace) {
        // Rejects null, a wrong prefix, and the bare prefix: "urn:x-cast:" throws,
        // "urn:x-cast:media" passes.
        if (namespace == null || !namespace.startsWith(PREFIX) || namespace.length() == PREFIX.length()) {
            throw new IllegalArgumentException("Invalid namespace: " + namespace);
        }
    }
}
