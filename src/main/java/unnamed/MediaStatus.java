/*
 * Fields default to zero, so a new status has rate 0 and idle reason none.
 */
package unnamed;

/**
 * The player's media status: rate, player state (1 idle) and idle reason (0 none).
 */
public final class MediaStatus {
    public double playbackRate;
    public int playerState;
    public int idleReason;
}
