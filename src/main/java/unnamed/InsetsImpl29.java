package unnamed;

import android.view.WindowInsets;

/**
 * Platform insets for SDK 29 and up.
 */
public class InsetsImpl29 extends InsetsImpl28 {
    public InsetsImpl29(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
