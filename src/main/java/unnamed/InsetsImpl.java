package unnamed;

import android.view.View;

/**
 * Insets behind a WindowInsetsCompat. This base holds no platform insets, so its system window
 * insets are all zero; subclasses read them from the platform.
 */
public class InsetsImpl {
    public static final int CONSUMED = 0;

    public final WindowInsetsCompat host;
    public WindowInsetsCompat rootInsets;
    public View rootView;

    public InsetsImpl(WindowInsetsCompat host) {
        this.host = host;
    }

    public Insets getSystemWindowInsets() {
        return Insets.of(0, 0, 0, 0);
    }

    public void setRootInsets(WindowInsetsCompat rootInsets) {
        this.rootInsets = rootInsets;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
