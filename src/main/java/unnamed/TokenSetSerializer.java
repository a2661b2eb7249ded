/*
 * Exposes one static FieldDescriptor that names TokenSet and its four field names in a fixed
 * order.
 */
package unnamed;

/**
 * Serialization of TokenSet: its descriptor.
 */
public final class TokenSetSerializer {
    public static final FieldDescriptor descriptor = new FieldDescriptor(TokenSet.class.getName(),
            new String[]{"refreshToken", "accessToken", "expiresIn", "fingerprint"});

    private TokenSetSerializer() {
    }
}
