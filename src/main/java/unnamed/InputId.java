package unnamed;

/**
 * Why the activity was started, passed to it as the serializable extra "ACTIVITY_START_SOURCE".
 * LaunchReason and LaunchSource name some of these values under their own names.
 */
public enum InputId {
    UNKNOWN,
    DEEP_LINK,
    VOICE_QUERY,
    RECOMMENDATION,
    FOREGROUND_ON_CONNECT,
    WAKE_ON_CONNECT,
    SERVICE_NOTIFICATION
}
