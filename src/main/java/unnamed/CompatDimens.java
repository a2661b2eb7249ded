/*
 * Maps the compat icon limits to the platform's dimension resources.
 */
package unnamed;

/** The largest size of a notification's large icon, as the platform's dimensions. */
public final class CompatDimens {
    private CompatDimens() {
    }

    /**
     * These are resource ids, not pixel sizes; read them through Resources to get pixels.
     */
    public static final int compat_notification_large_icon_max_width =
            android.R.dimen.notification_large_icon_width;
    public static final int compat_notification_large_icon_max_height =
            android.R.dimen.notification_large_icon_height;
}
