/*
 * Adapts the platform WindowInsets to InsetsImpl. Values are read from the wrapped object on each
 * call and not stored, and equality and hashing depend only on that wrapped object.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * Insets backed by the platform's WindowInsets; two are equal when their platform insets are.
 */
public class PlatformInsetsImpl extends InsetsImpl {
    public final WindowInsets platformInsets;

    public PlatformInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host);
        this.platformInsets = platformInsets;
    }

    @Override
    public Insets getSystemWindowInsets() {
        // A new Insets is built on each call from the four system window inset values.
        return Insets.of(platformInsets.getSystemWindowInsetLeft(), platformInsets.getSystemWindowInsetTop(),
                platformInsets.getSystemWindowInsetRight(), platformInsets.getSystemWindowInsetBottom());
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the wrapped insets and ignores host; an instance of a subclass can equal
        // an instance of this class.
        return obj instanceof PlatformInsetsImpl && platformInsets.equals(((PlatformInsetsImpl) obj).platformInsets);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same wrapped insets always give the same hash.
        return platformInsets.hashCode();
    }
}
