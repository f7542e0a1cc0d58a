/*
 * Holds named int constants with no behavior, in the same shape as Dimens. Forty-six fields carry
 * inline initializers and are copied into readers at compile time. The last six fields are blank
 * finals given values in the static block, so they are read at run time and trigger class
 * initialization. Every value fits the ascending sequence ordered by field name.
 */
package app.group.push;

/**
 * final prevents subclassing only. Every member is static, so nothing reads per-instance state.
 */
public final class Drawables {
    /**
     * The common_ fields take the consecutive values 2131165282 to 2131165300 in alphabetical name
     * order.
     */
    public static final int common_full_open_on_phone = 2131165282;
    public static final int common_google_signin_btn_icon_dark = 2131165283;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165284;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165285;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165286;
    public static final int common_google_signin_btn_icon_disabled = 2131165287;
    public static final int common_google_signin_btn_icon_light = 2131165288;
    public static final int common_google_signin_btn_icon_light_focused = 2131165289;
    public static final int common_google_signin_btn_icon_light_normal = 2131165290;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165291;
    public static final int common_google_signin_btn_text_dark = 2131165292;
    public static final int common_google_signin_btn_text_dark_focused = 2131165293;
    public static final int common_google_signin_btn_text_dark_normal = 2131165294;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165295;
    public static final int common_google_signin_btn_text_disabled = 2131165296;
    public static final int common_google_signin_btn_text_light = 2131165297;
    public static final int common_google_signin_btn_text_light_focused = 2131165298;
    public static final int common_google_signin_btn_text_light_normal = 2131165299;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165300;
    /**
     * The two values before this one, 2131165301 and 2131165302, belong to drawable_check and
     * drawable_dialog_bg, which are set in the static block. drawable_empty_btn then skips
     * 2131165304.
     */
    public static final int drawable_dialog_list_item = 2131165303;
    public static final int drawable_empty_btn = 2131165305;
    public static final int drawable_input_bg = 2131165310;
    public static final int drawable_notification_update_btn = 2131165313;
    public static final int drawable_red_point = 2131165314;
    /**
     * googleg_disabled_color_18 jumps to 2131165319 from drawable_red_point's 2131165314, leaving
     * four values unheld here.
     */
    public static final int googleg_disabled_color_18 = 2131165319;
    public static final int googleg_standard_color_18 = 2131165320;
    public static final int ic_comment_star = 2131165324;
    public static final int ic_dropdown_bg = 2131165326;
    /**
     * ic_global_back is 2131165346. The 2131165327 just after ic_dropdown_bg's 2131165326 belongs
     * to ic_face_happy, a static-block field.
     */
    public static final int ic_global_back = 2131165346;
    public static final int ic_group_logo = 2131165347;
    /**
     * ic_internal_loading at 2131165356 follows ic_input_close's static-block value 2131165355, in
     * name order.
     */
    public static final int ic_internal_loading = 2131165356;
    public static final int ic_new_corner = 2131165368;
    /**
     * Between ic_settings_checked (2131165371) and ic_settings_unchecked (2131165375), the value
     * 2131165374 is held by the static-block field ic_settings_right_arrow.
     */
    public static final int ic_settings_checked = 2131165371;
    public static final int ic_settings_unchecked = 2131165375;
    /**
     * The notification_ and notify_ fields run consecutively from 2131165393 to 2131165404.
     */
    public static final int notification_action_background = 2131165393;
    public static final int notification_bg = 2131165394;
    public static final int notification_bg_low = 2131165395;
    public static final int notification_bg_low_normal = 2131165396;
    public static final int notification_bg_low_pressed = 2131165397;
    public static final int notification_bg_normal = 2131165398;
    public static final int notification_bg_normal_pressed = 2131165399;
    public static final int notification_icon_background = 2131165400;
    public static final int notification_template_icon_bg = 2131165401;
    public static final int notification_template_icon_low_bg = 2131165402;
    public static final int notification_tile_bg = 2131165403;
    public static final int notify_panel_notification_icon_bg = 2131165404;
    /**
     * Unlike in Dimens, the blank finals are grouped at the end rather than placed at their sorted
     * position. Their values still fill name-order slots: drawable_check's 2131165301 comes right
     * after the last common_ value, 2131165300.
     */
    public static final int drawable_check;
    public static final int drawable_dialog_bg;
    public static final int ic_face_happy;
    public static final int ic_input_close;
    public static final int ic_settings_right_arrow;
    /**
     * Its static-block value 2131165385 falls between ic_settings_unchecked (2131165375) and
     * notification_action_background (2131165393).
     */
    public static final int ic_update_rocket;

    static {
        // Each blank final above must be assigned exactly once here, or compilation fails. This
        // block runs on the class's first initialization, which reading any of these six fields
        // triggers.
        drawable_check = 2131165301;
        drawable_dialog_bg = 2131165302;
        ic_face_happy = 2131165327;
        ic_input_close = 2131165355;
        ic_settings_right_arrow = 2131165374;
        ic_update_rocket = 2131165385;
    }
}
