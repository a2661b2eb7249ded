package unnamed;

/**
 * The options a request key was made with.
 */
public final class KeyOwner {
}
