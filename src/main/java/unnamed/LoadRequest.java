/*
 * Its one field is mutable, so a replay can assign the new id in place.
 */
package unnamed;

/**
 * A resolved load request, kept so that it can be played again under a new request id.
 */
public final class LoadRequest {
    public long requestId;
}
