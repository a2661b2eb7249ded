package unnamed;

/**
 * The session a SessionCallback may be handed along with an intent.
 */
public interface Session {
}
