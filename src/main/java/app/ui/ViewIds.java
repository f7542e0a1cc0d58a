/*
 * Holds the integer view ids that the classes in this package pass to findViewById. The host
 * filter classes here use vi_add_hostname, tv_domain_delete and nb_navigation_bar. The values run
 * in the character-code order of the names, each one more than the one before, from 0x7f080000 to
 * 0x7f080170. That gives 369 distinct constants. Because every field is a compile-time constant,
 * the values are copied into each class that reads them.
 */
package app.ui;

/**
 * Only public static final int fields with constant initializers live here. Reading one does not
 * initialize this class at run time, and changing a value takes effect in a caller only after that
 * caller is recompiled. Values must stay distinct, because findViewById returns the view whose id
 * equals the value asked for.
 */
public final class ViewIds {
    /**
     * Lowest value, 0x7f080000, which is 2131230720 in decimal, the form logs and debuggers may
     * print. Uppercase names sort before lowercase ones, so ALT through SYM take the first six
     * values.
     */
    public static final int ALT = 0x7f080000;

    public static final int CTRL = 0x7f080001;

    public static final int FUNCTION = 0x7f080002;

    public static final int META = 0x7f080003;

    public static final int SHIFT = 0x7f080004;

    public static final int SYM = 0x7f080005;

    /**
     * The run of lowercase names starts here at 0x7f080006, right after SYM at 0x7f080005.
     */
    public static final int accessibility_action_clickable_span = 0x7f080006;

    public static final int accessibility_custom_action_0 = 0x7f080007;

    public static final int accessibility_custom_action_1 = 0x7f080008;

    /**
     * Names sort as text, not as numbers: the _10 suffix sorts between _1 and _11, so this one
     * gets 0x7f080009 while accessibility_custom_action_2 comes later.
     */
    public static final int accessibility_custom_action_10 = 0x7f080009;

    public static final int accessibility_custom_action_11 = 0x7f08000a;

    public static final int accessibility_custom_action_12 = 0x7f08000b;

    public static final int accessibility_custom_action_13 = 0x7f08000c;

    public static final int accessibility_custom_action_14 = 0x7f08000d;

    public static final int accessibility_custom_action_15 = 0x7f08000e;

    public static final int accessibility_custom_action_16 = 0x7f08000f;

    public static final int accessibility_custom_action_17 = 0x7f080010;

    public static final int accessibility_custom_action_18 = 0x7f080011;

    public static final int accessibility_custom_action_19 = 0x7f080012;

    /**
     * Gets 0x7f080013 because "2" sorts after "19"; the suffix number cannot be used to compute
     * the value.
     */
    public static final int accessibility_custom_action_2 = 0x7f080013;

    public static final int accessibility_custom_action_20 = 0x7f080014;

    public static final int accessibility_custom_action_21 = 0x7f080015;

    public static final int accessibility_custom_action_22 = 0x7f080016;

    public static final int accessibility_custom_action_23 = 0x7f080017;

    public static final int accessibility_custom_action_24 = 0x7f080018;

    public static final int accessibility_custom_action_25 = 0x7f080019;

    public static final int accessibility_custom_action_26 = 0x7f08001a;

    public static final int accessibility_custom_action_27 = 0x7f08001b;

    public static final int accessibility_custom_action_28 = 0x7f08001c;

    public static final int accessibility_custom_action_29 = 0x7f08001d;

    public static final int accessibility_custom_action_3 = 0x7f08001e;

    public static final int accessibility_custom_action_30 = 0x7f08001f;

    public static final int accessibility_custom_action_31 = 0x7f080020;

    public static final int accessibility_custom_action_4 = 0x7f080021;

    public static final int accessibility_custom_action_5 = 0x7f080022;

    public static final int accessibility_custom_action_6 = 0x7f080023;

    public static final int accessibility_custom_action_7 = 0x7f080024;

    public static final int accessibility_custom_action_8 = 0x7f080025;

    public static final int accessibility_custom_action_9 = 0x7f080026;

    /**
     * The digit "0" has a lower character code than "_", so action0 comes before action_bar and
     * every other action_ name.
     */
    public static final int action0 = 0x7f080027;

    public static final int action_bar = 0x7f080028;

    public static final int action_bar_activity_content = 0x7f080029;

    public static final int action_bar_container = 0x7f08002a;

    public static final int action_bar_root = 0x7f08002b;

    public static final int action_bar_spinner = 0x7f08002c;

    public static final int action_bar_subtitle = 0x7f08002d;

    public static final int action_bar_title = 0x7f08002e;

    public static final int action_container = 0x7f08002f;

    public static final int action_context_bar = 0x7f080030;

    public static final int action_divider = 0x7f080031;

    public static final int action_image = 0x7f080032;

    public static final int action_menu_divider = 0x7f080033;

    public static final int action_menu_presenter = 0x7f080034;

    public static final int action_mode_bar = 0x7f080035;

    public static final int action_mode_bar_stub = 0x7f080036;

    public static final int action_mode_close_button = 0x7f080037;

    public static final int action_text = 0x7f080038;

    /**
     * "_" sorts before "s", so action_text (0x7f080038) comes before actions (0x7f080039).
     */
    public static final int actions = 0x7f080039;

    public static final int activity_chooser_view_content = 0x7f08003a;

    public static final int add = 0x7f08003b;

    public static final int adjust_height = 0x7f08003c;

    public static final int adjust_width = 0x7f08003d;

    public static final int alertTitle = 0x7f08003e;

    public static final int all = 0x7f08003f;

    public static final int always = 0x7f080040;

    public static final int async = 0x7f080041;

    public static final int auto = 0x7f080042;

    public static final int auto_focus = 0x7f080043;

    public static final int av_banner_view = 0x7f080044;

    public static final int av_home_native = 0x7f080045;

    public static final int back_arrow = 0x7f080046;

    public static final int banner = 0x7f080047;

    public static final int barrier = 0x7f080048;

    public static final int beginning = 0x7f080049;

    public static final int blocking = 0x7f08004a;

    public static final int bottom = 0x7f08004b;

    public static final int bottom_mask = 0x7f08004c;

    public static final int browser_actions_header_text = 0x7f08004d;

    public static final int browser_actions_menu_item_icon = 0x7f08004e;

    public static final int browser_actions_menu_item_text = 0x7f08004f;

    public static final int browser_actions_menu_items = 0x7f080050;

    public static final int browser_actions_menu_view = 0x7f080051;

    public static final int btn_ad_test = 0x7f080052;

    public static final int btn_native_ad_action = 0x7f080053;

    public static final int buttonPanel = 0x7f080054;

    public static final int cancel_action = 0x7f080055;

    public static final int capture_containter = 0x7f080056;

    public static final int capture_crop_layout = 0x7f080057;

    public static final int capture_preview = 0x7f080058;

    public static final int capture_scan_line = 0x7f080059;

    public static final int center = 0x7f08005a;

    public static final int center_horizontal = 0x7f08005b;

    public static final int center_vertical = 0x7f08005c;

    public static final int chains = 0x7f08005d;

    public static final int checkbox = 0x7f08005e;

    public static final int checked = 0x7f08005f;

    public static final int chronometer = 0x7f080060;

    public static final int clip_horizontal = 0x7f080061;

    public static final int clip_vertical = 0x7f080062;

    public static final int collapseActionView = 0x7f080063;

    /**
     * A name that is a prefix of another comes first: content (0x7f080064) precedes contentPanel
     * (0x7f080065).
     */
    public static final int content = 0x7f080064;

    public static final int contentPanel = 0x7f080065;

    public static final int custom = 0x7f080066;

    public static final int customPanel = 0x7f080067;

    public static final int dark = 0x7f080068;

    public static final int decode = 0x7f080069;

    public static final int decode_failed = 0x7f08006a;

    public static final int decode_succeeded = 0x7f08006b;

    public static final int decor_content_parent = 0x7f08006c;

    public static final int default_activity_button = 0x7f08006d;

    public static final int dialog_button = 0x7f08006e;

    public static final int dimensions = 0x7f08006f;

    public static final int direct = 0x7f080070;

    public static final int disableHome = 0x7f080071;

    public static final int edit_query = 0x7f080072;

    public static final int end = 0x7f080073;

    public static final int end_padder = 0x7f080074;

    public static final int expand_activities_button = 0x7f080075;

    public static final int expanded_menu = 0x7f080076;

    public static final int fill = 0x7f080077;

    public static final int fill_horizontal = 0x7f080078;

    public static final int fill_vertical = 0x7f080079;

    public static final int fl_center_view = 0x7f08007a;

    public static final int fl_check_area = 0x7f08007b;

    public static final int fl_custom_container = 0x7f08007c;

    public static final int fl_home_lucky_draw = 0x7f08007d;

    public static final int fl_home_menu = 0x7f08007e;

    public static final int fl_left_view = 0x7f08007f;

    public static final int fl_lucky_draw_ad = 0x7f080080;

    public static final int fl_lucky_draw_main = 0x7f080081;

    public static final int fl_lucky_draw_result = 0x7f080082;

    public static final int fl_right_view = 0x7f080083;

    public static final int fl_selectable_container = 0x7f080084;

    public static final int forever = 0x7f080085;

    public static final int go = 0x7f080086;

    public static final int gone = 0x7f080087;

    public static final int grid = 0x7f080088;

    public static final int group_divider = 0x7f080089;

    public static final int groups = 0x7f08008a;

    public static final int home = 0x7f08008b;

    public static final int homeAsUp = 0x7f08008c;

    public static final int icon = 0x7f08008d;

    public static final int icon_frame = 0x7f08008e;

    public static final int icon_group = 0x7f08008f;

    public static final int icon_only = 0x7f080090;

    public static final int ifRoom = 0x7f080091;

    public static final int image = 0x7f080092;

    public static final int info = 0x7f080093;

    public static final int invisible = 0x7f080094;

    public static final int italic = 0x7f080095;

    public static final int item_touch_helper_previous_elevation = 0x7f080096;

    public static final int iv_ad_close = 0x7f080097;

    public static final int iv_app_icon = 0x7f080098;

    public static final int iv_delay_connecting = 0x7f080099;

    public static final int iv_empty_icon = 0x7f08009a;

    public static final int iv_five_star_face = 0x7f08009b;

    public static final int iv_group_item_banner = 0x7f08009c;

    public static final int iv_group_logo = 0x7f08009d;

    public static final int iv_left_icon = 0x7f08009e;

    public static final int iv_list_flag = 0x7f08009f;

    public static final int iv_list_thunder = 0x7f0800a0;

    public static final int iv_lucky_draw_close = 0x7f0800a1;

    public static final int iv_lucky_draw_go = 0x7f0800a2;

    public static final int iv_native_ad_icon = 0x7f0800a3;

    public static final int iv_native_ad_image = 0x7f0800a4;

    public static final int iv_promo_code_scan = 0x7f0800a5;

    public static final int iv_push_icon = 0x7f0800a6;

    public static final int iv_right_icon = 0x7f0800a7;

    public static final int iv_settings_icon = 0x7f0800a8;

    public static final int iv_signal_level = 0x7f0800a9;

    public static final int iv_update_icon = 0x7f0800aa;

    public static final int iv_update_rocket = 0x7f0800ab;

    public static final int iv_vip_icon = 0x7f0800ac;

    /**
     * The offset from ALT equals the low hex digits: 0x7f0800ad - 0x7f080000 = 0xad = 173, so
     * large_banner is the 174th constant.
     */
    public static final int large_banner = 0x7f0800ad;

    public static final int left = 0x7f0800ae;

    public static final int left_mask = 0x7f0800af;

    public static final int light = 0x7f0800b0;

    public static final int line = 0x7f0800b1;

    public static final int line1 = 0x7f0800b2;

    public static final int line3 = 0x7f0800b3;

    public static final int listMode = 0x7f0800b4;

    public static final int list_item = 0x7f0800b5;

    public static final int lv_list = 0x7f0800b6;

    public static final int ly_dialog_bottom_bar = 0x7f0800b7;

    public static final int ly_dialog_root = 0x7f0800b8;

    public static final int ly_domain_bypass = 0x7f0800b9;

    public static final int ly_domain_pass = 0x7f0800ba;

    public static final int ly_five_star = 0x7f0800bb;

    public static final int ly_home_booster = 0x7f0800bc;

    public static final int ly_home_bottom = 0x7f0800bd;

    public static final int ly_home_home = 0x7f0800be;

    public static final int ly_home_lucky_draw = 0x7f0800bf;

    public static final int ly_host_filter_custom = 0x7f0800c0;

    public static final int ly_hostname_filter_add_local = 0x7f0800c1;

    public static final int ly_main = 0x7f0800c2;

    public static final int ly_real_time = 0x7f0800c3;

    public static final int ly_result = 0x7f0800c4;

    public static final int ly_settings_container = 0x7f0800c5;

    public static final int ly_slide = 0x7f0800c6;

    public static final int ly_slide_vip_days = 0x7f0800c7;

    public static final int ly_update_ignore_check = 0x7f0800c8;

    public static final int ly_vip_monthly = 0x7f0800c9;

    public static final int ly_vip_weekly = 0x7f0800ca;

    public static final int ly_vip_yearly = 0x7f0800cb;

    public static final int media_actions = 0x7f0800cc;

    public static final int message = 0x7f0800cd;

    public static final int middle = 0x7f0800ce;

    public static final int multiply = 0x7f0800cf;

    public static final int mv_native_ad_media = 0x7f0800d0;

    /**
     * HostFilterStateUpdater searches the recycler's grandparent for this id and casts the result
     * to KTViewNavigation. A view with this id of another type would make that cast throw. The
     * value is 0x7f0800d1, which is 2131230929 in decimal, offset 209 from ALT.
     */
    public static final int nb_navigation_bar = 0x7f0800d1;

    public static final int never = 0x7f0800d2;

    public static final int none = 0x7f0800d3;

    public static final int normal = 0x7f0800d4;

    public static final int notification_background = 0x7f0800d5;

    public static final int notification_main_column = 0x7f0800d6;

    public static final int notification_main_column_container = 0x7f0800d7;

    public static final int off = 0x7f0800d8;

    public static final int on = 0x7f0800d9;

    public static final int packed = 0x7f0800da;

    public static final int parent = 0x7f0800db;

    public static final int parentPanel = 0x7f0800dc;

    public static final int percent = 0x7f0800dd;

    public static final int progress_circular = 0x7f0800de;

    public static final int progress_horizontal = 0x7f0800df;

    public static final int quit = 0x7f0800e0;

    public static final int radio = 0x7f0800e1;

    public static final int rectangle = 0x7f0800e2;

    public static final int recycler_view = 0x7f0800e3;

    public static final int restart_preview = 0x7f0800e4;

    public static final int right = 0x7f0800e5;

    public static final int right_icon = 0x7f0800e6;

    public static final int right_mask = 0x7f0800e7;

    public static final int right_side = 0x7f0800e8;

    public static final int rv_list = 0x7f0800e9;

    public static final int scan_qr_code_back = 0x7f0800ea;

    public static final int scan_qr_title_bar = 0x7f0800eb;

    public static final int screen = 0x7f0800ec;

    public static final int scrollIndicatorDown = 0x7f0800ed;

    public static final int scrollIndicatorUp = 0x7f0800ee;

    public static final int scrollView = 0x7f0800ef;

    public static final int search_badge = 0x7f0800f0;

    public static final int search_bar = 0x7f0800f1;

    public static final int search_button = 0x7f0800f2;

    public static final int search_close_btn = 0x7f0800f3;

    public static final int search_edit_frame = 0x7f0800f4;

    public static final int search_go_btn = 0x7f0800f5;

    public static final int search_mag_icon = 0x7f0800f6;

    public static final int search_plate = 0x7f0800f7;

    public static final int search_src_text = 0x7f0800f8;

    public static final int search_voice_btn = 0x7f0800f9;

    public static final int seekbar = 0x7f0800fa;

    public static final int seekbar_value = 0x7f0800fb;

    public static final int select_dialog_listview = 0x7f0800fc;

    public static final int shortcut = 0x7f0800fd;

    public static final int showCustom = 0x7f0800fe;

    public static final int showHome = 0x7f0800ff;

    public static final int showTitle = 0x7f080100;

    public static final int spacer = 0x7f080101;

    public static final int spinner = 0x7f080102;

    public static final int split_action_bar = 0x7f080103;

    public static final int spread = 0x7f080104;

    public static final int spread_inside = 0x7f080105;

    public static final int src_atop = 0x7f080106;

    public static final int src_in = 0x7f080107;

    public static final int src_over = 0x7f080108;

    public static final int standard = 0x7f080109;

    public static final int start = 0x7f08010a;

    public static final int status_bar_latest_event_content = 0x7f08010b;

    public static final int submenuarrow = 0x7f08010c;

    public static final int submit_area = 0x7f08010d;

    public static final int sv_main = 0x7f08010e;

    public static final int sw = 0x7f08010f;

    public static final int sw_settings_switch = 0x7f080110;

    public static final int switchWidget = 0x7f080111;

    public static final int tabMode = 0x7f080112;

    public static final int tag_accessibility_actions = 0x7f080113;

    public static final int tag_accessibility_clickable_spans = 0x7f080114;

    public static final int tag_accessibility_heading = 0x7f080115;

    public static final int tag_accessibility_pane_title = 0x7f080116;

    public static final int tag_screen_reader_focusable = 0x7f080117;

    public static final int tag_transition_group = 0x7f080118;

    public static final int tag_unhandled_key_event_manager = 0x7f080119;

    public static final int tag_unhandled_key_listeners = 0x7f08011a;

    public static final int text = 0x7f08011b;

    /**
     * "2" has a lower character code than "S", so text2 (0x7f08011c) comes between text and
     * textSpacerNoButtons.
     */
    public static final int text2 = 0x7f08011c;

    public static final int textSpacerNoButtons = 0x7f08011d;

    public static final int textSpacerNoTitle = 0x7f08011e;

    public static final int time = 0x7f08011f;

    public static final int title = 0x7f080120;

    public static final int titleDividerNoCustom = 0x7f080121;

    public static final int title_template = 0x7f080122;

    public static final int top = 0x7f080123;

    public static final int topPanel = 0x7f080124;

    public static final int top_mask = 0x7f080125;

    public static final int tv_app_name = 0x7f080126;

    public static final int tv_center_text = 0x7f080127;

    public static final int tv_delay_ticks = 0x7f080128;

    public static final int tv_dialog_body = 0x7f080129;

    public static final int tv_dialog_cancel = 0x7f08012a;

    public static final int tv_dialog_center = 0x7f08012b;

    public static final int tv_dialog_ok = 0x7f08012c;

    public static final int tv_dialog_title = 0x7f08012d;

    /**
     * HostFilterStateUpdater looks this id up from the same root as the navigation bar and casts
     * it to TextView. It is enabled only while at least one list position is checked. The value is
     * 0x7f08012e, which is 2131231022 in decimal, offset 302.
     */
    public static final int tv_domain_delete = 0x7f08012e;

    public static final int tv_domain_warning = 0x7f08012f;

    public static final int tv_empty_btn = 0x7f080130;

    public static final int tv_empty_label = 0x7f080131;

    public static final int tv_five_star_label = 0x7f080132;

    public static final int tv_group_item_desc = 0x7f080133;

    public static final int tv_group_item_title = 0x7f080134;

    public static final int tv_home_connect = 0x7f080135;

    public static final int tv_home_desc = 0x7f080136;

    public static final int tv_home_lucky_draw = 0x7f080137;

    public static final int tv_home_title = 0x7f080138;

    public static final int tv_hostname_filter = 0x7f080139;

    public static final int tv_hostname_filter_add_local = 0x7f08013a;

    public static final int tv_lucky_draw_label = 0x7f08013b;

    public static final int tv_lucky_draw_result = 0x7f08013c;

    public static final int tv_native_ad_body = 0x7f08013d;

    public static final int tv_native_ad_headline = 0x7f08013e;

    public static final int tv_push_title = 0x7f08013f;

    public static final int tv_settings_desc = 0x7f080140;

    public static final int tv_settings_title = 0x7f080141;

    public static final int tv_single_select_title = 0x7f080142;

    public static final int tv_slide_vip_days = 0x7f080143;

    public static final int tv_update_action = 0x7f080144;

    public static final int tv_update_content = 0x7f080145;

    public static final int tv_update_ignore_check = 0x7f080146;

    public static final int tv_update_title = 0x7f080147;

    public static final int tv_vip_btn = 0x7f080148;

    public static final int tv_vip_monthly = 0x7f080149;

    public static final int tv_vip_subscribe = 0x7f08014a;

    public static final int tv_vip_warning = 0x7f08014b;

    public static final int tv_vip_weekly = 0x7f08014c;

    public static final int tv_vip_yearly = 0x7f08014d;

    /**
     * unchecked (0x7f08014e) and checked (0x7f08005f) are separate ids, so a lookup for one never
     * returns a view carrying the other.
     */
    public static final int unchecked = 0x7f08014e;

    public static final int uniform = 0x7f08014f;

    public static final int up = 0x7f080150;

    public static final int useLogo = 0x7f080151;

    public static final int v_check_icon = 0x7f080152;

    public static final int v_delay_point = 0x7f080153;

    public static final int v_dialog_title_divider = 0x7f080154;

    public static final int v_divider = 0x7f080155;

    public static final int v_group_corner = 0x7f080156;

    public static final int v_host_filter_auto_float = 0x7f080157;

    public static final int v_loading = 0x7f080158;

    public static final int v_red_point = 0x7f080159;

    public static final int v_update_check = 0x7f08015a;

    public static final int ve_list_empty = 0x7f08015b;

    public static final int vertical = 0x7f08015c;

    /**
     * HostFilterInputFocusTask looks this id up three times per run and casts each result to
     * KTViewInput. The view carrying it must be that type, or run throws ClassCastException. The
     * value is 0x7f08015d, which is 2131231069 in decimal, offset 349.
     */
    public static final int vi_add_hostname = 0x7f08015d;

    public static final int vi_dialog_input = 0x7f08015e;

    public static final int vi_promo_code = 0x7f08015f;

    public static final int vl_list = 0x7f080160;

    public static final int vp_pager = 0x7f080161;

    public static final int vs_app_mode = 0x7f080162;

    public static final int vs_help_us = 0x7f080163;

    public static final int vs_host_filter_auto = 0x7f080164;

    public static final int vs_hostname_filter = 0x7f080165;

    public static final int vs_keep_connection = 0x7f080166;

    public static final int vs_privacy_policy = 0x7f080167;

    public static final int vs_red_code = 0x7f080168;

    public static final int vs_share = 0x7f080169;

    public static final int vs_startup = 0x7f08016a;

    public static final int vs_update = 0x7f08016b;

    public static final int wide = 0x7f08016c;

    public static final int withText = 0x7f08016d;

    public static final int wrap = 0x7f08016e;

    public static final int wrap_content = 0x7f08016f;

    /**
     * Highest value, 0x7f080170, which is 2131231088 in decimal. Offset 368 from ALT, so counting
     * from zero gives 369 constants in all.
     */
    public static final int wv_web = 0x7f080170;
}
