/*
 * Immutable key made of a kind, an owner and a tag, compared field by field, for use in hash-based
 * collections.
 */
package unnamed;

import java.util.Arrays;

public final class RequestKey
{
    public final KeyKind kind;
    public final KeyOwner owner;
    public final String tag;
    public final int cachedHash;

    public RequestKey(KeyKind kind, KeyOwner owner, String tag)
    {
        this.kind = kind;
        this.owner = owner;
        this.tag = tag;
        // Hashed once here; since all fields are final the cached value stays valid, and
        // Arrays.hashCode accepts null elements.
        this.cachedHash = Arrays.hashCode(new Object[]{kind, owner, tag});
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RequestKey)) {
            return false;
        }
        RequestKey requestKey = (RequestKey) obj;
        // Equality covers the same three fields as the hash, so equal keys always share a
        // cachedHash.
        return Preconditions.areEqual(this.kind, requestKey.kind) && Preconditions.areEqual(this.owner, requestKey.owner) && Preconditions.areEqual(this.tag, requestKey.tag);
    }

    public final int hashCode() {
        return this.cachedHash;
    }
}
