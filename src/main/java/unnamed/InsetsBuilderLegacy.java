package unnamed;

import android.view.WindowInsets;

/**
 * Builder below SDK 29: replaces the system window insets on a copy of the source's platform
 * insets. A source without platform insets builds empty insets.
 */
public class InsetsBuilderLegacy extends InsetsBuilder {
    public WindowInsets platformInsets;

    public InsetsBuilderLegacy(WindowInsetsCompat source) {
        this.platformInsets = source.toWindowInsets();
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        if (this.platformInsets != null) {
            this.platformInsets = this.platformInsets.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
        }
    }

    @Override
    public WindowInsetsCompat build() {
        return this.platformInsets != null ? new WindowInsetsCompat(this.platformInsets) : new WindowInsetsCompat();
    }
}
