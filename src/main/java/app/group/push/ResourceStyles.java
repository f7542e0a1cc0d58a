/*
 * Declares only public static final int constants naming style values, with no methods or state.
 * Callers receive copies of these compile-time constants and must be recompiled to see a change.
 */
package app.group.push;

/**
 * Style资源索引类
 */
public final class ResourceStyles {
	public static final int AppTheme = 2131689477;
	public static final int KTDialogStyle = 2131689635;
	public static final int KTDialogAnim = 2131689634;
	public static final int PrivacyPolicyStyle = 2131689678;

	public static final int NoAnimation = 2131689636;

	/** TextAppearance */
	public static final int TextAppearance_Compat_Notification_Time = 2131689750;
	public static final int TextAppearance_Compat_Notification_Title = 2131689752;
	public static final int TextAppearance_Compat_Notification_Info = 2131689745;
	public static final int TextAppearance_Compat_Notification_Line2 = 2131689747;
	/**
	 * Each TextAppearance_Compat_Notification_ style is followed numerically by its _Media
	 * variant: Info at 2131689745 and Info_Media at 2131689746, Title at 2131689752 and
	 * Title_Media at 2131689753. The base style, at 2131689744, comes just before them all.
	 */
	public static final int TextAppearance_Compat_Notification = 2131689744;
	public static final int TextAppearance_Compat_Notification_Media = 2131689749;
	public static final int TextAppearance_Compat_Notification_Time_Media =
			2131689751;
	public static final int TextAppearance_Compat_Notification_Title_Media =
			2131689753;
	public static final int TextAppearance_Compat_Notification_Info_Media =
			2131689746;
	public static final int TextAppearance_Compat_Notification_Line2_Media =
			2131689748;
	public static final int Widget_Compat_NotificationActionContainer = 2131689862;
	public static final int Widget_Compat_NotificationActionText = 2131689863;
	public static final int Widget_Support_CoordinatorLayout = 2131689864;
	public static final int TranslucentStyle = 2131689788;
}
