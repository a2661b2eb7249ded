/*
 * Mutable field holding a MediaRouteControllerDialog; it is null until assigned.
 */
package unnamed;

/**
 * Holds the media-route dialog whose pending update BackgroundTask kind 16 applies.
 */
public final class RouteDialogHolder {
    public androidx.mediarouter.app.MediaRouteControllerDialog dialog;
}
