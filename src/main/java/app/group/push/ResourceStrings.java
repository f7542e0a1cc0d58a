/*
 * Declares only public static final int constants naming string values, with no methods or state.
 * Like any compile-time constant, each value is copied into the classes that read it, and those
 * classes must be recompiled after a change.
 */
package app.group.push;

/**
 * String 资源索引
 */
public final class ResourceStrings {
	/**
	 * The str_global_ values follow the names' alphabetical order, from str_global_cancel at
	 * 2131624046 to str_global_yesterday at 2131624065. So str_global_ok, at 2131624061, lies
	 * between no_email_client (2131624059) and permission_alert (2131624062).
	 */
	public static final int str_global_ok = 2131624061;
	public static final int str_global_cancel = 2131624046;
	public static final int str_global_yesterday = 2131624065;
	public static final int str_global_today = 2131624063;
	public static final int str_global_five_star = 2131624054;
	public static final int str_global_later = 2131624057;
	public static final int str_global_new_version = 2131624058;
	public static final int str_global_update = 2131624064;
	public static final int str_global_download = 2131624052;
	public static final int str_global_ignore_update = 2131624055;
	public static final int str_global_input_empty = 2131624056;
	public static final int str_global_permission_alert = 2131624062;
	public static final int str_global_no_email_client = 2131624059;

	/**
	 * This value, 2131624031, is lower than every str_global_ constant, and the common_ and fcm_
	 * constants below are lower still.
	 */
	public static final int status_bar_notification_info_overflow = 2131624031;

	/**
	 * The eighteen common_ constants form an unbroken run from 2131623966 to 2131623983 in name
	 * order, and fcm_fallback_notification_channel_label follows at 2131623989.
	 */
	public static final int common_google_play_services_enable_button = 2131623966;
	public static final int common_google_play_services_enable_text = 2131623967;
	public static final int common_google_play_services_enable_title = 2131623968;
	public static final int common_google_play_services_install_button = 2131623969;
	public static final int common_google_play_services_install_text = 2131623970;
	public static final int common_google_play_services_install_title = 2131623971;
	public static final int common_google_play_services_notification_channel_name = 2131623972;
	public static final int common_google_play_services_notification_ticker = 2131623973;
	public static final int common_google_play_services_unknown_issue = 2131623974;
	public static final int common_google_play_services_unsupported_text = 2131623975;
	public static final int common_google_play_services_update_button = 2131623976;
	public static final int common_google_play_services_update_text = 2131623977;
	public static final int common_google_play_services_update_title = 2131623978;
	public static final int common_google_play_services_updating_text = 2131623979;
	public static final int common_google_play_services_wear_update_text = 2131623980;
	public static final int common_open_on_phone = 2131623981;
	public static final int common_signin_button_text = 2131623982;
	public static final int common_signin_button_text_long = 2131623983;
	public static final int fcm_fallback_notification_channel_label = 2131623989;
}
