/*
 * Reads single theme attributes through obtainStyledAttributes and derives a disabled color from
 * them; the static state sets are ready-made arguments for ColorStateList lookups.
 * getDisabledColor prefers the theme's own stateful list and otherwise scales the plain color's
 * alpha by the theme's disabledAlpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Colors read from a context's theme, and the view state sets tint lists are keyed on.
 */
public final class ThemeColors {
    /**
     * A negative attribute id marks that state as off, so this set selects a list's entry for not
     * enabled.
     */
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];

    private ThemeColors() {
    }

    /** The theme's color for attr, or 0 when the theme has none. */
    public static int getColor(Context context, int attr) {
        // The attribute array has one element, so the value sits at index 0; recycle runs in
        // finally even when reading throws.
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }

    /** The theme's color list for attr, or null when the theme has none. */
    public static ColorStateList getColorStateList(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColorStateList(0);
        } finally {
            values.recycle();
        }
    }

    /**
     * The disabled form of the theme's color for attr: the list's own disabled color when the
     * theme gives a stateful list, else the color faded by the theme's disabledAlpha.
     */
    public static int getDisabledColor(Context context, int attr) {
        ColorStateList colors = getColorStateList(context, attr);
        if (colors != null && colors.isStateful()) {
            return colors.getColorForState(DISABLED_STATE_SET, colors.getDefaultColor());
        }
        TypedValue disabledAlpha = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, disabledAlpha, true);
        int color = getColor(context, attr);
        // The unsigned shift keeps alpha in 0..255. For example, 0xFF2196F3 with disabledAlpha
        // 0.38 gives round(255*0.38)=97, so the result is 0x612196F3.
        int alpha = Math.round((color >>> 24) * disabledAlpha.getFloat());
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
