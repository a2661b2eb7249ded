// Stand-in for androidx.core's IconCompat (outside code that can't be had): an icon of a type
// (1 = bitmap) whose bitmap is held in mObj1; toIcon gives the framework Icon.
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

public class IconCompat {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    public final int mType;
    public Object mObj1;

    public IconCompat(int type) {
        this.mType = type;
    }

    public Icon toIcon() {
        // Always treats mObj1 as a bitmap, whatever mType is; the library builds the Icon by type.
        return Icon.createWithBitmap((Bitmap) mObj1);
    }
}
