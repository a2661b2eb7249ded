package unnamed;

import android.view.WindowInsets;

/**
 * Builder on the platform's WindowInsets.Builder (SDK 29 and up). Starts from the source's
 * platform insets, or from empty insets when it has none.
 */
public class InsetsBuilder29 extends InsetsBuilder {
    public final WindowInsets.Builder builder;

    public InsetsBuilder29(WindowInsetsCompat source) {
        WindowInsets platformInsets = source.toWindowInsets();
        this.builder = platformInsets != null ? new WindowInsets.Builder(platformInsets) : new WindowInsets.Builder();
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        this.builder.setSystemWindowInsets(android.graphics.Insets.of(insets.left, insets.top, insets.right, insets.bottom));
    }

    @Override
    public WindowInsetsCompat build() {
        return WindowInsetsCompat.toWindowInsetsCompat(this.builder.build(), null);
    }
}
