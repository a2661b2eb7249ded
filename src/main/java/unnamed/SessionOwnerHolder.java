/*
 * Mutable field for a MediaSessionOwner; it is null until assigned.
 */
package unnamed;

/**
 * Holds the media session owner that cast messages are forwarded to.
 */
public final class SessionOwnerHolder {
    public MediaSessionOwner owner;
}
