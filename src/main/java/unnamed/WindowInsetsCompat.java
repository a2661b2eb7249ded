/*
 * Wraps platform window insets in an implementation chosen by API level, giving one interface for
 * reading, copying and comparing insets. Constructing from WindowInsets picks the impl.
 * withSystemWindowInsets builds a modified copy through a level-specific builder.
 * toWindowInsetsCompat also records the root insets and root view when the view is attached.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsCompat {
    public final InsetsImpl impl;

    public WindowInsetsCompat() {
        // The no-argument form wraps no platform insets and uses the base InsetsImpl.
        this.impl = new InsetsImpl(this);
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        int sdk = Build.VERSION.SDK_INT;
        // Levels are checked from newest down, so each device gets the newest impl it supports;
        // anything below 28 uses the legacy impl.
        if (sdk >= 30) {
            this.impl = new InsetsImpl30(this, windowInsets);
        } else if (sdk >= 29) {
            this.impl = new InsetsImpl29(this, windowInsets);
        } else if (sdk >= 28) {
            this.impl = new InsetsImpl28(this, windowInsets);
        } else {
            this.impl = new InsetsImplLegacy(this, windowInsets);
        }
    }

    public final WindowInsetsCompat withSystemWindowInsets(int left, int top, int right, int bottom) {
        InsetsBuilder builder;
        int sdk = Build.VERSION.SDK_INT;
        // There is no builder specific to level 28, so level 28 and below use the legacy builder.
        if (sdk >= 30) {
            builder = new InsetsBuilder30(this);
        } else if (sdk >= 29) {
            builder = new InsetsBuilder29(this);
        } else {
            builder = new InsetsBuilderLegacy(this);
        }
        builder.setSystemWindowInsets(Insets.of(left, top, right, bottom));
        return builder.build();
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets windowInsets, View view) {
        // requireNonNull throws for null windowInsets, while a null view only skips the root
        // setup.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        if (view != null) {
            if (ViewAttachment.isAttachedToWindow(view)) {
                WindowInsetsCompat rootInsets = RootInsets.getRootWindowInsets(view);
                InsetsImpl insetsImpl = windowInsetsCompat.impl;
                insetsImpl.setRootInsets(rootInsets);
                insetsImpl.setRootView(view.getRootView());
            }
        }
        return windowInsetsCompat;
    }

    public final int getTop() {
        return this.impl.getSystemWindowInsets().top;
    }

    public final WindowInsets toWindowInsets() {
        InsetsImpl insetsImpl = this.impl;
        // Only platform-backed impls can hand back a WindowInsets; any other impl yields null.
        if (insetsImpl instanceof PlatformInsetsImpl) {
            return ((PlatformInsetsImpl) insetsImpl).platformInsets;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        return ObjectUtils.equal(this.impl, ((WindowInsetsCompat) obj).impl);
    }

    public final int hashCode() {
        InsetsImpl insetsImpl = this.impl;
        if (insetsImpl == null) {
            return 0;
        }
        return insetsImpl.hashCode();
    }
}
