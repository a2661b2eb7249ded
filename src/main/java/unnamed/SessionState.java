/*
 * Single-accessor interface for messages that expose a session id string.
 */
package unnamed;

/**
 * A message that carries a session id.
 */
public interface SessionState {
    String getSessionId();
}
