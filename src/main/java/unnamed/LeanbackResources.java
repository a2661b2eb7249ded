/*
 * Named integer constants for lb_ prefixed entries covering playback controls, guided actions,
 * onboarding, the media player, navigation and the search bar, plus orb_search_action and
 * status_bar_notification_info_overflow. The lb_ values run without a gap from 2131755077 to
 * 2131755114, and they rise in the same order as the names sorted alphabetically, so
 * lb_control_display_fast_forward_multiplier holds the lowest value and
 * lb_search_bar_hint_with_title_speech the highest in that run. The last two entries lie above the
 * run and are separated from it and from each other by gaps. No two fields share a value.
 */
package unnamed;

/**
 * The class is abstract and holds nothing but fields, so it acts only as a namespace and cannot be
 * instantiated directly. Each field is a static final int initialised with a literal, which makes
 * it a compile-time constant: Java copies the number into every class that reads the field, so a
 * changed value here reaches other code only after that code is recompiled against this class.
 */
public abstract class LeanbackResources {
    // 2131755077
    public static final int lb_control_display_fast_forward_multiplier = 2131755077;

    // 2131755078
    public static final int lb_control_display_rewind_multiplier = 2131755078;

    // 2131755079
    public static final int lb_guidedaction_continue_title = 2131755079;

    // 2131755080
    public static final int lb_guidedaction_finish_title = 2131755080;

    // 2131755081
    public static final int lb_media_player_error = 2131755081;

    // 2131755082
    public static final int lb_navigation_menu_contentDescription = 2131755082;

    // 2131755083
    public static final int lb_onboarding_accessibility_next = 2131755083;

    // 2131755084
    public static final int lb_onboarding_get_started = 2131755084;

    // 2131755085
    public static final int lb_playback_controls_closed_captioning_disable = 2131755085;

    // 2131755086
    public static final int lb_playback_controls_closed_captioning_enable = 2131755086;

    // 2131755087
    public static final int lb_playback_controls_fast_forward = 2131755087;

    // 2131755088
    public static final int lb_playback_controls_fast_forward_multiplier = 2131755088;

    // 2131755089
    public static final int lb_playback_controls_hidden = 2131755089;

    // 2131755090
    public static final int lb_playback_controls_high_quality_disable = 2131755090;

    // 2131755091
    public static final int lb_playback_controls_high_quality_enable = 2131755091;

    // 2131755092
    public static final int lb_playback_controls_more_actions = 2131755092;

    // 2131755093
    public static final int lb_playback_controls_pause = 2131755093;

    // 2131755094
    public static final int lb_playback_controls_picture_in_picture = 2131755094;

    // 2131755095
    public static final int lb_playback_controls_play = 2131755095;

    // 2131755096
    public static final int lb_playback_controls_repeat_all = 2131755096;

    // 2131755097
    public static final int lb_playback_controls_repeat_none = 2131755097;

    // 2131755098
    public static final int lb_playback_controls_repeat_one = 2131755098;

    // 2131755099
    public static final int lb_playback_controls_rewind = 2131755099;

    // 2131755100
    public static final int lb_playback_controls_rewind_multiplier = 2131755100;

    // 2131755101
    public static final int lb_playback_controls_shown = 2131755101;

    // 2131755102
    public static final int lb_playback_controls_shuffle_disable = 2131755102;

    // 2131755103
    public static final int lb_playback_controls_shuffle_enable = 2131755103;

    // 2131755104
    public static final int lb_playback_controls_skip_next = 2131755104;

    // 2131755105
    public static final int lb_playback_controls_skip_previous = 2131755105;

    // 2131755106
    public static final int lb_playback_controls_thumb_down = 2131755106;

    // 2131755107
    public static final int lb_playback_controls_thumb_down_outline = 2131755107;

    // 2131755108
    public static final int lb_playback_controls_thumb_up = 2131755108;

    // 2131755109
    public static final int lb_playback_controls_thumb_up_outline = 2131755109;

    // 2131755110
    public static final int lb_playback_time_separator = 2131755110;

    // 2131755111
    public static final int lb_search_bar_hint = 2131755111;

    // 2131755112
    public static final int lb_search_bar_hint_speech = 2131755112;

    // 2131755113
    public static final int lb_search_bar_hint_with_title = 2131755113;

    // 2131755114
    public static final int lb_search_bar_hint_with_title_speech = 2131755114;

    // 2131755142
    public static final int orb_search_action = 2131755142;

    // 2131755146
    public static final int status_bar_notification_info_overflow = 2131755146;
}
