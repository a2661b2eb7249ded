/*
 * Immutable. The position is an int, so it tops out near 24.8 days in milliseconds.
 */
package unnamed;

/**
 * A playback state: the play position in milliseconds and the player state.
 */
public final class PlaybackState {
    public final int playPositionMilliseconds;
    public final PlayerState state;

    public PlaybackState(int playPositionMilliseconds, PlayerState state) {
        this.playPositionMilliseconds = playPositionMilliseconds;
        this.state = state;
    }
}
