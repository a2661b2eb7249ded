package unnamed;

/** Start sources named by the service when it launches the activity; they are InputId values. */
public final class LaunchReason {
    private LaunchReason() {
    }

    public static final InputId WAKE_ON_CONNECT = InputId.WAKE_ON_CONNECT;
}
