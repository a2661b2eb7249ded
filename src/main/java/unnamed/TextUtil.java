package unnamed;

import android.text.TextUtils;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean textEquals(CharSequence first, CharSequence second) {
        return TextUtils.equals(first, second);
    }
}
