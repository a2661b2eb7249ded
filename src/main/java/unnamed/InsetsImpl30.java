package unnamed;

import android.view.WindowInsets;

/**
 * Platform insets for SDK 30 and up.
 */
public class InsetsImpl30 extends InsetsImpl29 {
    public InsetsImpl30(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
