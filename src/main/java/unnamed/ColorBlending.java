/*
 * Integer source-over compositing of two ARGB colors.
 */
package unnamed;

import android.graphics.Color;

public final class ColorBlending {
    private ColorBlending() {
    }

    /** The color seen when foreground is drawn over background (source-over alpha blending). */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // The combined alpha is 1 - (1-a)(1-b) scaled to 255. Both at 128 give 255 - 127*127/255 =
        // 255 - 63 = 192.
        int alpha = 0xFF - (0xFF - bgAlpha) * (0xFF - fgAlpha) / 0xFF;
        // When both colors are fully transparent the result is transparent, and returning here
        // avoids dividing by zero below.
        if (alpha == 0) {
            return 0;
        }
        int red = composite(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, alpha);
        int green = composite(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, alpha);
        int blue = composite(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, alpha);
        return Color.argb(alpha, red, green, blue);
    }

    private static int composite(int fg, int fgAlpha, int bg, int bgAlpha, int alpha) {
        // Averages the channels by weight and divides by the combined alpha. Red 255 at alpha 128
        // over red 0 at alpha 255 with alpha 255 gives 255*255*128/(255*255) = 128.
        return (0xFF * fg * fgAlpha + bg * bgAlpha * (0xFF - fgAlpha)) / (alpha * 0xFF);
    }
}
