package unnamed;

/**
 * A message a SessionInfoTask builds from.
 */
public abstract class SessionSource extends MessageBase {
}
