package unnamed;

import android.view.WindowInsets;

/**
 * Platform insets for SDK 28 and up.
 */
public class InsetsImpl28 extends InsetsImplLegacy {
    public InsetsImpl28(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
