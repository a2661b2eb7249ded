package unnamed;

/**
 * Holds the media-route dialog (b) whose pending update BackgroundTask kind 16 applies.
 */
public final class zr {
    public androidx.mediarouter.app.MediaRouteControllerDialog b;
}
