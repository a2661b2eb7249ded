package unnamed;

/** Start sources named by the notification; they are InputId values. */
public final class LaunchSource {
    private LaunchSource() {
    }

    public static final InputId SERVICE_NOTIFICATION = InputId.SERVICE_NOTIFICATION;
}
