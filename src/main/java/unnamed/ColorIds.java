/*
 * Only static int constants: six consecutive ids for the tint color lists.
 */
package unnamed;

/**
 * Ids of the app-compat tint color lists, in a resource type of their own so they match none of
 * the app's resources. No color list with these ids is packaged here.
 */
public abstract class ColorIds {
    public static final int abc_tint_btn_checkable = 2132869120;
    public static final int abc_tint_default = 2132869121;
    public static final int abc_tint_edittext = 2132869122;
    public static final int abc_tint_seek_thumb = 2132869123;
    public static final int abc_tint_spinner = 2132869124;
    public static final int abc_tint_switch_track = 2132869125;
}
