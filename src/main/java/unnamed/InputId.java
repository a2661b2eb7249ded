package unnamed;

/**
 * Why the activity was started: carried as the ACTIVITY_START_SOURCE extra of the intents that
 * launch it.
 */
public enum InputId {
    UNKNOWN,
    DEEP_LINK,
    VOICE_QUERY,
    RECOMMENDATION,
    FOREGROUND_ON_CONNECT,
    WAKE_ON_CONNECT,
    SERVICE_NOTIFICATION,
    CONTINUE_WATCHING
}
