package unnamed;

/**
 * Marker values of the coroutine machinery; COROUTINE_SUSPENDED is returned by a call that
 * suspended instead of finishing.
 */
public enum Marker {
    COROUTINE_SUSPENDED
}
