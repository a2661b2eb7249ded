/*
 * Implements equality, hashing and text for a property reference built from a receiver, owner
 * class, name and signature. getReflected computes the reflected form lazily, caches it in the
 * inherited field and falls back to this object when reflection is unavailable. equals and
 * toString both rely on getReflected.
 */
package unnamed;

public abstract class KotlinPropertyReference extends ReferenceBase implements PropertyReflection {
    public final boolean reflectionUnavailable;

    public KotlinPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is used here, as a boolean for the superclass: flags 3 gives true,
        // flags 2 gives false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        // Set to false in this constructor, so getReflected takes the caching path for objects
        // built this way.
        this.reflectionUnavailable = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof KotlinPropertyReference) {
            KotlinPropertyReference kotlinPropertyReference = (KotlinPropertyReference) other;
            // Two references match only when owner, name, signature and receiver all match, so the
            // same property bound to different receivers compares unequal.
            if (!getOwner().equals(kotlinPropertyReference.getOwner()) || !this.name.equals(kotlinPropertyReference.name) || !this.signature.equals(kotlinPropertyReference.signature) || !Preconditions.areEqual(this.receiver, kotlinPropertyReference.receiver)) {
                return false;
            }
            return true;
        } else if (other instanceof PropertyReflection) {
            // Any other PropertyReflection is compared against this reference's reflected form
            // rather than against this object itself.
            return other.equals(getReflected());
        } else {
            return false;
        }
    }

    public final CallableReflection getReflected() {
        CallableReflection result;
        if (reflectionUnavailable) {
            result = this;
        } else {
            // Computed once and cached
            result = this.reflected;
            // The cache check is unsynchronized, so concurrent first calls may each compute a
            // value and the last write wins.
            if (result == null) {
                result = computeReflected();
                this.reflected = result;
            }
        }
        return result;
    }

    public final int hashCode() {
        // Uses owner, name and signature, but not receiver; references differing only in receiver
        // share a hash, which is allowed because equals is stricter.
        return this.signature.hashCode() + Strings.mixHash((getOwner().hashCode() * 31), 31, this.name);
    }

    public final String toString() {
        CallableReflection reflected = getReflected();
        // When getReflected falls back to this object, the fixed text is used instead, which
        // avoids recursing into this same toString.
        if (reflected != this) {
            return reflected.toString();
        }
        return Strings.build(new StringBuilder("property "), this.name, " (Kotlin reflection is not available)");
    }
}
