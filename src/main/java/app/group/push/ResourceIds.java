/*
 * Declares only public static final int constants, each giving a fixed number to a name that other
 * code can use instead of the literal. There are no methods, no mutable state and no required
 * order of calls. Each field is static final with a constant initializer, so Java copies its value
 * into every class that reads it when that class is compiled. A changed number here therefore
 * reaches a caller only after the caller is recompiled. In many places the numbers rise with the
 * alphabetical order of the names rather than with the order of the lines, as the examples below
 * show.
 */
package app.group.push;

/**
 * 资源索引类
 */
public final class ResourceIds {
	/**
	 * ly_dialog_root is listed first, but its value 2131230904 is one above ly_dialog_bottom_bar's
	 * 2131230903, so the order of the lines says nothing about numeric order.
	 */
	public static final int ly_dialog_root = 2131230904;
	public static final int ly_dialog_bottom_bar = 2131230903;
	/**
	 * The five tv_dialog_ values run from 2131231017 to 2131231021 in the alphabetical order body,
	 * cancel, center, ok, title; title, listed first, holds the largest.
	 */
	public static final int tv_dialog_title = 2131231021;
	public static final int tv_dialog_body = 2131231017;
	public static final int tv_dialog_cancel = 2131231018;
	public static final int tv_dialog_ok = 2131231020;
	public static final int tv_dialog_center = 2131231019;
	public static final int v_dialog_title_divider = 2131231060;

	public static final int ly_main = 2131230914;
	public static final int tv_push_title = 2131231039;
	public static final int tv_empty_label = 2131231025;
	public static final int tv_empty_btn = 2131231024;
	/**
	 * iv_push_icon is 2131230886 and iv_settings_icon is 2131230888, while 2131230887 belongs to
	 * iv_right_icon further down, so neighbouring values can sit under different headings.
	 */
	public static final int iv_push_icon = 2131230886;
	public static final int iv_settings_icon = 2131230888;
	public static final int iv_empty_icon = 2131230874;
	public static final int ly_settings_container = 2131230917;
	public static final int ly_five_star = 2131230907;
	public static final int ly_update_ignore_check = 2131230920;

	/**Setting**/
	public static final int sw_settings_switch = 2131230992;
	/**
	 * The settings title (2131231041) and desc (2131231040) follow name order, desc first, and sit
	 * next to tv_single_select_title at 2131231042, which is declared under another group.
	 */
	public static final int tv_settings_title = 2131231041;
	public static final int tv_settings_desc = 2131231040;

	public static final int tv_center_text = 2131231015;
	public static final int iv_left_icon = 2131230878;
	public static final int iv_right_icon = 2131230887;
	public static final int iv_five_star_face = 2131230875;
	public static final int tv_five_star_label = 2131231026;
	public static final int fl_custom_container = 2131230844;

	/**
	 * fl_center_view (2131230842) is smaller than fl_left_view (2131230847) and fl_right_view
	 * (2131230851), which matches name order, not the left, right, center order of these lines.
	 */
	public static final int fl_left_view = 2131230847;
	public static final int fl_right_view = 2131230851;
	public static final int fl_center_view = 2131230842;

	/**
	 * The four tv_update_ constants run in name order from action at 2131231044, through content
	 * and ignore_check, to title at 2131231047.
	 */
	public static final int tv_update_title = 2131231047;
	public static final int tv_update_content = 2131231045;
	public static final int v_update_check = 2131231066;
	public static final int tv_update_ignore_check = 2131231046;
	public static final int tv_update_action = 2131231044;
	public static final int v_check_icon = 2131231058;
	public static final int v_red_point = 2131231065;
	public static final int iv_update_icon = 2131230890;
	public static final int iv_update_rocket = 2131230891;

	public static final int fl_selectable_container = 2131230852;
	public static final int fl_check_area = 2131230843;
	public static final int tv_single_select_title = 2131231042;

	/**Loading 模块**/
	public static final int v_loading = 2131231064;

	/**Group 群组**/
	public static final int iv_group_logo = 2131230877;
	/**
	 * v_group_corner at 2131231062 directly follows v_divider (2131231061), which is declared near
	 * the end of the class.
	 */
	public static final int v_group_corner = 2131231062;

	/**Group Item 群组项**/
	public static final int tv_group_item_title = 2131231028;
	public static final int tv_group_item_desc = 2131231027;
	public static final int iv_group_item_banner = 2131230876;

	/**DialogInput 弹窗输入框**/
	public static final int vi_dialog_input = 2131231070;

	/**ListView**/
	public static final int lv_list = 2131230902;

	/**WebView**/
	public static final int wv_web = 2131231088;

	/**Notification**/
	public static final int line1 = 2131230898;
	/**
	 * text is 2131231003 and text2 is 2131231004, which are consecutive, while title at 2131231008
	 * is separated from them by time at 2131231007 on a later line.
	 */
	public static final int text = 2131231003;
	public static final int title = 2131231008;
	public static final int text2 = 2131231004;
	public static final int right_side = 2131230952;
	/**
	 * line3 is 2131230899, one above line1, and the bare line constant near the end of the class
	 * is 2131230897, one below line1.
	 */
	public static final int line3 = 2131230899;
	public static final int media_actions = 2131230924;
	public static final int action0 = 2131230759;
	public static final int cancel_action = 2131230805;
	public static final int action_divider = 2131230769;
	public static final int status_bar_latest_event_content = 2131230987;
	public static final int action_container = 2131230767;
	public static final int action_image = 2131230770;
	public static final int action_text = 2131230776;
	public static final int time = 2131231007;
	public static final int right_icon = 2131230950;

	/**
	 * The 32 accessibility_custom_action_ values are consecutive from 2131230727 to 2131230758 but
	 * follow the text order of the suffix, not its number: _0 is 2131230727, _1 is 2131230728, _10
	 * is 2131230729 and _2 is 2131230739. Action n therefore cannot be computed as 2131230727 plus
	 * n; each must be named.
	 */
	public static final int accessibility_custom_action_0 = 2131230727;
	public static final int accessibility_custom_action_1 = 2131230728;
	public static final int accessibility_custom_action_10 = 2131230729;
	public static final int accessibility_custom_action_11 = 2131230730;
	public static final int accessibility_custom_action_12 = 2131230731;
	public static final int accessibility_custom_action_13 = 2131230732;
	public static final int accessibility_custom_action_14 = 2131230733;
	public static final int accessibility_custom_action_15 = 2131230734;
	public static final int accessibility_custom_action_16 = 2131230735;
	public static final int accessibility_custom_action_17 = 2131230736;
	public static final int accessibility_custom_action_18 = 2131230737;
	public static final int accessibility_custom_action_19 = 2131230738;
	public static final int accessibility_custom_action_2 = 2131230739;
	public static final int accessibility_custom_action_20 = 2131230740;
	public static final int accessibility_custom_action_21 = 2131230741;
	public static final int accessibility_custom_action_22 = 2131230742;
	public static final int accessibility_custom_action_23 = 2131230743;
	public static final int accessibility_custom_action_24 = 2131230744;
	public static final int accessibility_custom_action_25 = 2131230745;
	public static final int accessibility_custom_action_26 = 2131230746;
	public static final int accessibility_custom_action_27 = 2131230747;
	public static final int accessibility_custom_action_28 = 2131230748;
	public static final int accessibility_custom_action_29 = 2131230749;
	public static final int accessibility_custom_action_3 = 2131230750;
	public static final int accessibility_custom_action_30 = 2131230751;
	public static final int accessibility_custom_action_31 = 2131230752;
	public static final int accessibility_custom_action_4 = 2131230753;
	public static final int accessibility_custom_action_5 = 2131230754;
	public static final int accessibility_custom_action_6 = 2131230755;
	public static final int accessibility_custom_action_7 = 2131230756;
	public static final int accessibility_custom_action_8 = 2131230757;
	public static final int accessibility_custom_action_9 = 2131230758;
	/**
	 * accessibility_action_clickable_span, at 2131230726, sits one below the first custom action
	 * because its name sorts before theirs.
	 */
	public static final int accessibility_action_clickable_span = 2131230726;
	public static final int async = 2131230785;
	public static final int blocking = 2131230794;
	public static final int chronometer = 2131230816;
	public static final int forever = 2131230853;
	public static final int icon = 2131230861;
	public static final int icon_group = 2131230863;
	public static final int info = 2131230867;
	public static final int italic = 2131230869;
	/**
	 * notification_main_column_container (2131230935) is one above notification_main_column
	 * (2131230934), because a name that extends another sorts after it.
	 */
	public static final int notification_main_column_container = 2131230935;
	public static final int notification_main_column = 2131230934;

	/**Other**/
	public static final int tag_accessibility_heading = 2131230997;
	/**
	 * The tag_ constants spread over several groups form one run from 2131230995 to 2131231002:
	 * actions and clickable_spans near the end of the class, then heading, pane_title,
	 * screen_reader_focusable, transition_group and the two unhandled_key values.
	 */
	public static final int tag_accessibility_pane_title = 2131230998;
	public static final int tag_screen_reader_focusable = 2131230999;
	public static final int tag_unhandled_key_event_manager = 2131231001;
	public static final int tag_unhandled_key_listeners = 2131231002;
	public static final int item_touch_helper_previous_elevation = 2131230870;

	public static final int nb_navigation_bar = 2131230929;

	public static final int tag_transition_group = 2131231000;

	/**
	 * These short names take values such as actions at 2131230777 and wrap at 2131231086, inside
	 * the same span as the constants above, so a number alone does not show which group it came
	 * from.
	 */
	public static final int actions = 2131230777;
	public static final int adjust_height = 2131230780;
	public static final int adjust_width = 2131230781;
	public static final int auto = 2131230786;
	public static final int bottom = 2131230795;
	public static final int dark = 2131230824;
	public static final int dialog_button = 2131230830;
	public static final int end = 2131230835;
	public static final int end_padder = 2131230836;
	public static final int go = 2131230854;
	public static final int gone = 2131230855;
	public static final int grid = 2131230856;
	public static final int icon_only = 2131230864;
	public static final int invisible = 2131230868;
	public static final int left = 2131230894;
	public static final int light = 2131230896;
	public static final int line = 2131230897;
	public static final int none = 2131230931;
	public static final int normal = 2131230932;
	public static final int notification_background = 2131230933;
	public static final int packed = 2131230938;
	public static final int parent = 2131230939;
	public static final int percent = 2131230941;
	public static final int right = 2131230949;
	public static final int spread = 2131230980;
	public static final int spread_inside = 2131230981;
	public static final int standard = 2131230985;
	public static final int start = 2131230986;
	/**
	 * sw is 2131230991, one below sw_settings_switch, so the two must not be confused when
	 * matching values by number.
	 */
	public static final int sw = 2131230991;
	public static final int tag_accessibility_actions = 2131230995;
	public static final int tag_accessibility_clickable_spans = 2131230996;
	public static final int top = 2131231011;
	public static final int v_divider = 2131231061;
	public static final int vertical = 2131231068;
	public static final int wide = 2131231084;
	public static final int wrap = 2131231086;
}
