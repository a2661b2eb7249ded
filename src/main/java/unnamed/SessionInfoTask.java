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
    // The working instance must be a SessionState, or this cast throws.
    return ((SessionState)this.instance).getSessionId();
  }
}
