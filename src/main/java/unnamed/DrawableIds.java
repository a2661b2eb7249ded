/*
 * Named int ids for the tinted compat drawables, so code can refer to them by name. The values are
 * consecutive, one apart, in the order the names are declared, from abc_ab_share_pack_mtrl_alpha
 * to abc_textfield_search_material. The class is abstract and has only static constants, so it is
 * never instantiated and serves as a namespace.
 */
package unnamed;

/**
 * Ids of the tinted app-compat drawables, one per name, in a resource type of their own so
 * they match none of the app's resources. No drawable with these ids is packaged here.
 */
public abstract class DrawableIds {
    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant.
     * Callers get the number copied into their own code, and a changed value takes effect only
     * where they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2132803584;
    public static final int abc_btn_borderless_material = 2132803585;
    public static final int abc_btn_check_material = 2132803586;
    public static final int abc_btn_check_material_anim = 2132803587;
    public static final int abc_btn_colored_material = 2132803588;
    public static final int abc_btn_default_mtrl_shape = 2132803589;
    public static final int abc_btn_radio_material = 2132803590;
    public static final int abc_btn_radio_material_anim = 2132803591;
    public static final int abc_cab_background_internal_bg = 2132803592;
    public static final int abc_cab_background_top_mtrl_alpha = 2132803593;
    public static final int abc_edit_text_material = 2132803594;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2132803595;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2132803596;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2132803597;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2132803598;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2132803599;
    public static final int abc_ic_menu_share_mtrl_alpha = 2132803600;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2132803601;
    public static final int abc_popup_background_mtrl_mult = 2132803602;
    /**
     * The plain material and _anim variants, as with the check and radio buttons, are separate ids
     * even though they share a base name.
     */
    public static final int abc_seekbar_thumb_material = 2132803603;
    public static final int abc_seekbar_tick_mark_material = 2132803604;
    public static final int abc_spinner_mtrl_am_alpha = 2132803605;
    public static final int abc_spinner_textfield_background_material = 2132803606;
    public static final int abc_switch_thumb_material = 2132803607;
    public static final int abc_switch_track_mtrl_alpha = 2132803608;
    public static final int abc_tab_indicator_material = 2132803609;
    public static final int abc_text_cursor_material = 2132803610;
    public static final int abc_text_select_handle_left_mtrl_dark = 2132803611;
    public static final int abc_text_select_handle_left_mtrl_light = 2132803612;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2132803613;
    public static final int abc_text_select_handle_middle_mtrl_light = 2132803614;
    public static final int abc_text_select_handle_right_mtrl_dark = 2132803615;
    public static final int abc_text_select_handle_right_mtrl_light = 2132803616;
    public static final int abc_textfield_activated_mtrl_alpha = 2132803617;
    public static final int abc_textfield_default_mtrl_alpha = 2132803618;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2132803619;
    public static final int abc_textfield_search_default_mtrl_alpha = 2132803620;
    /**
     * A new name should take the next unused value after this one. Reusing a value would make two
     * names refer to the same id, and they could not be told apart at runtime.
     */
    public static final int abc_textfield_search_material = 2132803621;
}
