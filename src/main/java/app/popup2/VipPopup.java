/*
 * A full-screen slide-out settings menu that shows the user's VIP state and binds each settings
 * row to its stored value and click handler. The constructor inflates the layout, looks up the
 * rows and sets each switch from KTSettings. It then picks one of three VIP displays: the
 * subscriber icon, the remaining VIP days, or the purchase button. Three views are read through
 * ViewIdDelegate objects, each paired by index with an entry in $$delegatedProperties. dismiss()
 * only starts the slide-out animation, and dismissFromSuper is the static path to the real
 * PopupWindow.dismiss.
 */
package app.popup2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.StringHelper;
import app.data.RemoteSettings;
import app.device.ResourceHelper;
import app.support.KtApi;
import app.support.delegates.ViewIdDelegate;
import app.ui.ViewIds;

import com.quamevel.kutogroup.view.KTViewSettings;
import com.quamevel.vpn.global.settings.KTSettings;
import com.quamevel.vpn.tm.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import unnamed.DialogClickListener;
import unnamed.SlideMenuClickListener;

public final class VipPopup extends PopupWindow {
	/**
	 * Property descriptors for the delegated views: index 0 is the slide layout, 1 the VIP icon
	 * and 2 the VIP button. Each getter passes its matching entry to its delegate.
	 */
	public static final KProperty[] $$delegatedProperties;
	/**
	 * Set by dismiss() and by VipPopupShower when the show animation starts. While it is true,
	 * dismiss() returns at once, so it must be cleared before the popup can be closed again.
	 */
	public boolean dismissing;
	public final Activity activity;
	public final ReadOnlyProperty slideLayoutDelegate;
	public final ReadOnlyProperty vipIconDelegate;
	public final ReadOnlyProperty vipButtonDelegate;
	public final KTViewSettings set_item_professor;
	public final KTViewSettings item_hostname_filter;
	public final KTViewSettings item_auto_connect;
	public final KTViewSettings item_keep_alive;
	public final KTViewSettings item_red_black;
	public final KTViewSettings item_help_us;
	public final KTViewSettings item_share;
	public final KTViewSettings item_privacy_policy;
	public final KTViewSettings item_update;
	public final LinearLayout vipDaysLayout;
	public final TextView vipDaysText;

	static {
		KProperty[] properties = new KProperty[3];
		PropertyReference1Impl slideRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VipPopup.class),
				"ly_slide", "getLy_slide()Landroid/widget/LinearLayout;");
		Reflection.property1(slideRef);
		properties[0] = slideRef;
		PropertyReference1Impl iconRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VipPopup.class),
				"iv_vip_icon", "getIv_vip_icon()Landroid/widget/ImageView;");
		Reflection.property1(iconRef);
		properties[1] = iconRef;
		PropertyReference1Impl buttonRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VipPopup.class),
				"tv_vip_btn", "getTv_vip_btn()Landroid/widget/TextView;");
		Reflection.property1(buttonRef);
		properties[2] = buttonRef;
		$$delegatedProperties = properties;
	}

	public VipPopup(Activity activity) {
		// A width and height of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the
		// whole window.
		super(View.inflate(activity, R.layout.aj, null), -1, -1);
		this.activity = activity;
		slideLayoutDelegate = new ViewIdDelegate<>(this::getContentView, 0);
		vipIconDelegate = new ViewIdDelegate<>(this::getContentView, 0);
		vipButtonDelegate = new ViewIdDelegate<>(this::getContentView, 0);

		set_item_professor = (KTViewSettings) getContentView().findViewById(ViewIds.vs_app_mode);
		item_hostname_filter = (KTViewSettings) getContentView().findViewById(ViewIds.vs_hostname_filter);
		item_auto_connect = (KTViewSettings) getContentView().findViewById(ViewIds.vs_startup);
		item_keep_alive = (KTViewSettings) getContentView().findViewById(ViewIds.vs_keep_connection);
		item_red_black = (KTViewSettings) getContentView().findViewById(ViewIds.vs_red_code);
		item_help_us = (KTViewSettings) getContentView().findViewById(ViewIds.vs_help_us);
		item_share = (KTViewSettings) getContentView().findViewById(ViewIds.vs_share);
		item_privacy_policy = (KTViewSettings) getContentView().findViewById(ViewIds.vs_privacy_policy);
		item_update = (KTViewSettings) getContentView().findViewById(ViewIds.vs_update);
		vipDaysLayout = (LinearLayout) getContentView().findViewById(ViewIds.ly_slide_vip_days);
		vipDaysText = (TextView) getContentView().findViewById(ViewIds.tv_slide_vip_days);

		// Focusable lets the popup take key input such as the back key. The empty ColorDrawable
		// gives it a non-null, see-through background.
		setFocusable(true);

		setBackgroundDrawable(new ColorDrawable());

		// Each DialogClickListener gets a distinct integer with this popup: 0 for the content
		// view, 1 for the VIP button, 2 for the hostname filter row and 3 for the item_red_black
		// row.
		getContentView().setOnClickListener(new DialogClickListener(0, this));

		// An active subscription shows only the highlighted VIP icon. Otherwise the stored VIP
		// time window decides between a day counter and the purchase button.
		if (KTSettings.INSTANCE.isSubscribe()) {
			getVipButton().setVisibility(View.GONE);
			vipDaysLayout.setVisibility(View.GONE);

			getVipIcon().setVisibility(View.VISIBLE);
			getVipIcon().setImageDrawable(ResourceHelper.INSTANCE.getDrawable(R.drawable.ic_vip_hl, -1));
		} else {
			boolean isVipValid;
			if (!KTSettings.INSTANCE.isSubscribe()) {
				long now = System.currentTimeMillis();
				// Both bounds are exclusive, so at exactly the start or end time the VIP period
				// counts as inactive.
				isVipValid = now > KTSettings.INSTANCE.getVipStartTime() && now < KTSettings.INSTANCE.getVipEndTime();
			} else {
				isVipValid = true;
			}

			if (isVipValid) {
				getVipButton().setVisibility(View.GONE);
				getVipIcon().setVisibility(View.GONE);

				vipDaysLayout.setVisibility(View.VISIBLE);

				/* VIP剩餘天數，不足一天以一天計 */
				long now = System.currentTimeMillis();
				Object[] formatArgs = new Object[1];
				// Days left are rounded up. With 1.5 days (129,600,000 ms) left, the value 1.5
				// becomes 2, and a single millisecond left still shows 1.
				formatArgs[0] = now > KTSettings.INSTANCE.getVipStartTime() && now < KTSettings.INSTANCE.getVipEndTime()
						? (int) Math.ceil((double) (KTSettings.INSTANCE.getVipEndTime() - now) / 86400000L)
						: 0;
				vipDaysText.setText(ResourceHelper.INSTANCE.getStringFormatted(R.string.str_slide_vip_days, formatArgs));
			} else {
				getVipButton().setVisibility(View.VISIBLE);
				getVipIcon().setVisibility(View.VISIBLE);
				getVipIcon().setImageDrawable(ResourceHelper.INSTANCE.getDrawable(R.drawable.ic_vip, -1));
			}
		}

		getVipButton().setOnClickListener(new DialogClickListener(1, this));

		// The switch starts on whenever the stored proxy-app setting is non-empty.
		set_item_professor.setSwitchChecked(KTSettings.INSTANCE.getProxyApps().length() > 0);
		set_item_professor.setCheckStateListener(new ProxyAppsSwitchListener(this));
		set_item_professor.setOnClickListener(new ProxyAppsClickListener(this));

		// The red dot stays until KTSettings records that the hostname filter row has been
		// clicked.
		item_hostname_filter.setRedPoint(!KTSettings.INSTANCE.getHasClickHostFilter());
		item_hostname_filter.setOnClickListener(new DialogClickListener(2, this));

		item_auto_connect.setSwitchChecked(KTSettings.INSTANCE.getAutoConnectWhenStartup());
		// Auto-connect uses one shared listener instance, while keep-alive gets a listener bound
		// to this popup.
		item_auto_connect.setCheckStateListener(AutoConnectSwitchListener.instance);

		item_keep_alive.setSwitchChecked(KTSettings.INSTANCE.getKeepConnectionAfterScreenOff());
		item_keep_alive.setCheckStateListener(new KeepAliveSwitchListener(this));

		item_red_black.setOnClickListener(new DialogClickListener(3, this));

		item_help_us.setOnClickListener(SlideMenuClickListener.HELP);

		item_share.setOnClickListener(SlideMenuClickListener.SHARE);

		/**隱私權政策 */
		item_privacy_policy.setOnClickListener(SlideMenuClickListener.POLICY);

		// The red dot appears when the remote version code is above 1006, the same build number
		// shown in the local version text below.
		item_update.setRedPoint(RemoteSettings.INSTANCE.getInt("_current_version_code", false) > 1006);
		StringBuilder versionDesc = StringHelper.builder("V1.0.1.1006-");
		String androidId = Settings.Secure.getString(KtApi.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		// The description is the version prefix followed by the absolute value of the ANDROID_ID
		// string's hashCode, which gives a per-device suffix.
		item_update.setDesc(versionDesc.append(Math.abs(androidId.hashCode())).toString());
		item_update.setOnClickListener(SlideMenuClickListener.UPDATE);
	}

	/** 先播放收起動畫，動畫結束後才真正關閉。 */
	@Override
	public void dismiss() {
		// Repeated calls while the flag is set return early, so the slide-out animation is not
		// restarted.
		if (dismissing) {
			return;
		}
		dismissing = true;

		ReadOnlyProperty slideLayoutDelegate = this.slideLayoutDelegate;
		KProperty property = $$delegatedProperties[0];
		LinearLayout slideLayout = (LinearLayout) ((ViewIdDelegate) slideLayoutDelegate).getValue(this, property);
		// The slide-out animation runs on the slide layout, with DialogDismissAnimListener
		// attached to handle its end.
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.a3);
		anim.setAnimationListener(new DialogDismissAnimListener(this));
		slideLayout.startAnimation(anim);
	}

	/**
	 * A static bridge that reaches PopupWindow.dismiss directly and skips the animated override.
	 */
	public static final void dismissFromSuper(VipPopup popup) {
		popup.superDismiss();
	}

	public final ImageView getVipIcon() {
		ReadOnlyProperty vipIconDelegate = this.vipIconDelegate;
		KProperty property = $$delegatedProperties[1];
		return (ImageView) ((ViewIdDelegate) vipIconDelegate).getValue(this, property);
	}

	public final TextView getVipButton() {
		ReadOnlyProperty vipButtonDelegate = this.vipButtonDelegate;
		KProperty property = $$delegatedProperties[2];
		return (TextView) ((ViewIdDelegate) vipButtonDelegate).getValue(this, property);
	}

	private void superDismiss() {
		super.dismiss();
	}
}
