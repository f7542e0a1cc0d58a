/*
 * Declares only public static final int constants naming layout values, with no methods or state.
 * Because they are compile-time constants, each value is copied into every caller at compile time,
 * so a caller sees a change only after it is recompiled.
 */
package app.group.push;

/**
 * 布局资源索引类
 */
public final class ResourceLayouts {
	public static final int notification_push = 2131427389;
	public static final int view_navigation_bar = 2131427428;
	public static final int view_internal_loading = 2131427425;
	public static final int notification_update = 2131427401;
	public static final int view_empty = 2131427422;
	public static final int view_group_logo = 2131427423;
	/**
	 * The dialog_ constants do not follow line order: dialog_main is 2131427372, while
	 * dialog_loading, listed next, is 2131427370. By name they run from dialog_five_star at
	 * 2131427366 to dialog_update at 2131427375.
	 */
	public static final int dialog_main = 2131427372;
	public static final int dialog_loading = 2131427370;
	public static final int dialog_five_star = 2131427366;
	public static final int dialog_update = 2131427375;
	public static final int view_selectable_layout = 2131427429;
	public static final int dialog_group = 2131427367;
	public static final int dialog_input = 2131427368;
	public static final int view_group_title = 2131427424;
	public static final int activity_privacy_policy = 2131427358;

	/**Setting View**/
	public static final int view_settings_item = 2131427430;

	/**ListView**/
	public static final int list_item_dropdown = 2131427381;
	public static final int list_item_group = 2131427382;

	/**Notification**/
	public static final int notification_media_cancel_action = 2131427388;
	public static final int notification_media_action = 2131427387;

	public static final int custom_dialog = 2131427363;

	/**
	 * The notification_template_ values climb with the name: big_media is 2131427390,
	 * big_media_custom 2131427391, big_media_narrow 2131427392 and part_time 2131427400, even
	 * though the lines list them in another order.
	 */
	public static final int notification_template_part_time = 2131427400;
	public static final int notification_template_part_chronometer = 2131427399;
	public static final int notification_template_icon_group = 2131427395;
	public static final int notification_action = 2131427385;
	public static final int notification_action_tombstone = 2131427386;
	public static final int notification_template_lines_media = 2131427396;
	public static final int notification_template_big_media_narrow_custom = 2131427393;
	public static final int notification_template_big_media_custom = 2131427391;
	public static final int notification_template_media_custom = 2131427398;
	public static final int notification_template_custom_big = 2131427394;

	public static final int dialog_item_single_select = 2131427369;
	public static final int notification_template_big_media = 2131427390;
	public static final int notification_template_big_media_narrow = 2131427392;
	public static final int notification_template_media = 2131427397;
}
