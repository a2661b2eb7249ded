/*
 * Four states; UNKNOWN has ordinal 0, so it comes first in values().
 */
package unnamed;

/**
 * The player's audio focus: not yet asked (UNKNOWN), held (GAINED), lost for a while (TRANSIENT)
 * or lost (LOSS). It is the type of MediaItem.audioFocus.
 */
public enum AudioFocusState {
    UNKNOWN,
    GAINED,
    TRANSIENT,
    LOSS
}
