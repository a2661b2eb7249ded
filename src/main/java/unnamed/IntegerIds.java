/*
 * Holds int constants under descriptive names, with no methods and no instances. Most are set in
 * their declarations; seven are blank finals set in the static block. All are read directly as
 * static fields. The values rise by one in declaration order, and the sequence skips a few values.
 * Callers should treat each value as opaque and compare it only for equality.
 */
package unnamed;

/**
 * Being abstract and having no constructor or members besides the constants, the class exists only
 * to group the fields and is never instantiated here.
 */
public abstract class IntegerIds {
    public static final int cancel_button_image_alpha = 2131427330;
    public static final int lb_browse_headers_transition_delay = 2131427333;
    public static final int lb_browse_headers_transition_duration = 2131427334;
    public static final int lb_browse_rows_anim_duration = 2131427335;
    /**
     * A blank final is not a compile-time constant, so unlike the initialized fields its value is
     * not inlined into callers; every read goes through the field and first triggers class
     * initialization, which runs the static block.
     */
    public static final int lb_card_activated_animation_duration;
    public static final int lb_card_selected_animation_delay;
    public static final int lb_card_selected_animation_duration;
    public static final int lb_details_description_body_max_lines = 2131427339;
    public static final int lb_details_description_body_min_lines = 2131427340;
    public static final int lb_details_description_subtitle_max_lines = 2131427341;
    public static final int lb_details_description_title_max_lines = 2131427342;
    public static final int lb_error_message_max_lines = 2131427343;
    public static final int lb_guidedactions_item_animation_duration = 2131427344;
    public static final int lb_guidedactions_item_description_min_lines = 2131427345;
    public static final int lb_guidedactions_item_title_max_lines = 2131427346;
    public static final int lb_guidedactions_item_title_min_lines = 2131427347;
    public static final int lb_guidedstep_activity_background_fade_duration_ms = 2131427348;
    public static final int lb_onboarding_header_description_delay = 2131427349;
    public static final int lb_onboarding_header_title_delay = 2131427350;
    public static final int lb_playback_bg_fade_in_ms = 2131427351;
    public static final int lb_playback_bg_fade_out_ms = 2131427352;
    public static final int lb_playback_controls_fade_in_ms = 2131427353;
    public static final int lb_playback_controls_fade_out_ms = 2131427354;
    public static final int lb_playback_controls_show_time_ms = 2131427355;
    public static final int lb_playback_controls_tickle_timeout_ms = 2131427356;
    public static final int lb_playback_description_fade_in_ms = 2131427357;
    public static final int lb_playback_description_fade_out_ms = 2131427358;
    public static final int lb_playback_rows_fade_delay_ms = 2131427359;
    public static final int lb_playback_rows_fade_in_ms = 2131427360;
    public static final int lb_playback_rows_fade_out_ms = 2131427361;
    public static final int lb_search_bar_speech_mode_background_alpha;
    public static final int lb_search_bar_text_mode_background_alpha;
    public static final int lb_search_orb_pulse_duration_ms;
    public static final int lb_search_orb_scale_duration_ms;
    public static final int slideEdgeEnd = 2131427371;
    public static final int slideEdgeStart = 2131427372;
    public static final int status_bar_notification_info_maxnum = 2131427373;

    static {
        // The static block must assign each blank final exactly once, or compilation fails; its
        // values fill the gaps in the sequence between the neighbouring declared constants.
        lb_card_activated_animation_duration = 2131427336;
        lb_card_selected_animation_delay = 2131427337;
        lb_card_selected_animation_duration = 2131427338;
        lb_search_bar_speech_mode_background_alpha = 2131427362;
        lb_search_bar_text_mode_background_alpha = 2131427363;
        lb_search_orb_pulse_duration_ms = 2131427364;
        lb_search_orb_scale_duration_ms = 2131427365;
    }
}
