/*
 * Collects the attribute ids that tint lookups read from the theme. All but colorSwitchThumbNormal
 * are the platform's own, so the theme values for those apply directly.
 */
package unnamed;

/**
 * Theme attributes read for tints: the platform's attributes of the same names, but for
 * colorSwitchThumbNormal, which the platform lacks; it has an id of its own that no theme here sets,
 * so the thumb falls back to the theme's defaults.
 */
public abstract class AttrIds {
    public static final int colorAccent = android.R.attr.colorAccent;
    public static final int colorButtonNormal = android.R.attr.colorButtonNormal;
    public static final int colorControlActivated = android.R.attr.colorControlActivated;
    public static final int colorControlHighlight = android.R.attr.colorControlHighlight;
    public static final int colorControlNormal = android.R.attr.colorControlNormal;
    public static final int colorSwitchThumbNormal = 2132934656;
}
