/*
 * Integer resource ids for configuration values looked up through the Android resource system. The
 * names cover animation durations, delays and limits.
 */
package unnamed;

/**
 * Only static compile-time constants, so code that reads them has the values copied in when it is
 * compiled.
 */
public abstract class IntegerResources {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int cancel_button_image_alpha = 2131427330;
    public static final int config_tooltipAnimTime = 2131427331;

    public static final int mr_cast_volume_slider_layout_animation_duration_ms = 2131427366;
    public static final int mr_controller_volume_group_list_animation_duration_ms = 2131427367;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131427368;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131427369;
    public static final int mr_update_routes_delay_ms = 2131427370;
    public static final int status_bar_notification_info_maxnum = 2131427373;
}
