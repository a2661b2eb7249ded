package unnamed;

import android.view.WindowInsets;

/**
 * Platform insets for SDK 27 and below.
 */
public class InsetsImplLegacy extends PlatformInsetsImpl {
    public InsetsImplLegacy(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
