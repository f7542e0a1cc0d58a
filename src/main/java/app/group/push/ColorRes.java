/*
 * Holds integer identifiers as compile-time constants, grouped by name prefix and listed in
 * ascending numeric order; the class only declares values and has no behaviour.
 */
package app.group.push;

/**
 * Every field is a static final int with a constant initializer, so Java inlines the values into
 * the classes that read them, and a changed value takes effect only after those callers are
 * recompiled.
 */
public final class ColorRes {
    /**
     * The color_ entries are not one contiguous run: some consecutive numbers are skipped between
     * entries, so a value cannot be computed from its position in the list.
     */
    public static final int color_dialog_bg = 2131034157;
    public static final int color_dialog_outside_bg = 2131034158;
    public static final int color_dialog_pressed_bg = 2131034159;
    public static final int color_dialog_text_default = 2131034160;
    public static final int color_dialog_text_light = 2131034161;
    public static final int color_divider_color = 2131034162;
    public static final int color_dropdown_text_color = 2131034164;
    public static final int color_empty_view_text_color = 2131034165;
    public static final int color_float_bg = 2131034166;
    public static final int color_float_light_bg = 2131034167;
    public static final int color_global_bg = 2131034171;
    public static final int color_navigation_text_color = 2131034177;
    public static final int color_sticky_item_bg = 2131034182;
    public static final int color_sticky_text_color = 2131034183;
    public static final int color_switch_bg_off = 2131034184;
    public static final int color_switch_bg_on = 2131034185;
    public static final int color_switch_circle_off = 2131034186;
    public static final int color_switch_circle_on = 2131034187;
    public static final int color_text_default = 2131034188;
    public static final int color_text_disable = 2131034189;
    public static final int color_text_sub = 2131034190;
    /**
     * The common_google_signin entries form an unbroken run of consecutive values, from the first
     * entry through the tint entry.
     */
    public static final int common_google_signin_btn_text_dark = 2131034200;
    public static final int common_google_signin_btn_text_dark_default = 2131034201;
    public static final int common_google_signin_btn_text_dark_disabled = 2131034202;
    public static final int common_google_signin_btn_text_dark_focused = 2131034203;
    public static final int common_google_signin_btn_text_dark_pressed = 2131034204;
    public static final int common_google_signin_btn_text_light = 2131034205;
    public static final int common_google_signin_btn_text_light_default = 2131034206;
    public static final int common_google_signin_btn_text_light_disabled = 2131034207;
    public static final int common_google_signin_btn_text_light_focused = 2131034208;
    public static final int common_google_signin_btn_text_light_pressed = 2131034209;
    public static final int common_google_signin_btn_tint = 2131034210;
    /**
     * The notification and material entries that follow keep ascending order but again leave
     * numeric gaps between neighbours.
     */
    public static final int notification_action_color_filter = 2131034251;
    public static final int notification_icon_bg_color = 2131034252;
    public static final int notification_material_background_media_default_color = 2131034253;
    public static final int primary_text_default_material_dark = 2131034259;
    public static final int ripple_material_light = 2131034264;
    public static final int secondary_text_default_material_dark = 2131034265;
    public static final int secondary_text_default_material_light = 2131034266;
}
