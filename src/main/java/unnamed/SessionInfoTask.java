package unnamed;

/**
 * Reads the session id from its source.
 */
public final class SessionInfoTask extends MessageBuilder
{
  public SessionInfoTask(SessionSource source)
  {
    super(source);
  }

  public final String getSessionId()
  {
    // The source must be a SessionState, or this cast throws.
    return ((SessionState)this.source).getSessionId();
  }
}
