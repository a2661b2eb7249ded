/*
 * Holds a refresh token, an access token, an expiry and a fingerprint, with value equality. The
 * constructor takes a mask of the fields seen during deserialization. It requires all four low
 * bits to be set; otherwise it reports the missing fields through the serializer descriptor and
 * never returns. equals compares all four fields, and toString prints them, tokens included.
 */
package unnamed;

public final class TokenSet {
    public static final TokenSetCompanion Companion = new TokenSetCompanion();
    public final String refreshToken;
    public final String accessToken;
    public final int expiresIn;
    public final String fingerprint;

    public TokenSet(int seen, String refreshToken, String accessToken, int expiresIn, String fingerprint) {
        // Example: seen = 7 gives 7 & 0xf = 7, which is not 15, so construction fails.
        if (15 != (seen & 0xf)) {
            MediaJsonUtils.throwMissingFields(seen, 15, TokenSetSerializer.descriptor);
            throw null;
        }
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.fingerprint = fingerprint;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenSet)) {
            return false;
        }
        return Preconditions.areEqual(this.refreshToken, ((TokenSet) other).refreshToken) && Preconditions.areEqual(this.accessToken, ((TokenSet) other).accessToken) && this.expiresIn == ((TokenSet) other).expiresIn && Preconditions.areEqual(this.fingerprint, ((TokenSet) other).fingerprint);
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with a 31 multiplier and stays consistent with equals. A null
        // refreshToken or fingerprint makes this throw.
        return this.fingerprint.hashCode() + ((Strings.mixHash(this.refreshToken.hashCode() * 31, 31, this.accessToken) + this.expiresIn) * 31);
    }

    @Override
    public final String toString() {
        return "TokenSet(refreshToken=" + this.refreshToken + ", accessToken=" + this.accessToken + ", expiresIn=" + this.expiresIn + ", fingerprint=" + this.fingerprint + ")";
    }
}
