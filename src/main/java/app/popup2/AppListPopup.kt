/*
 * Shows a full-screen, focusable popup listing the apps from AppList.loadApps, each row with a
 * switch. Each row's switch state is kept in checkedStates, keyed by the app's position in apps.
 * Init fills it from AppList.isProxied, and AppSwitchListener writes every later toggle into it.
 * Showing waits until a LuckyPopupShower posted to the activity's root view runs, and dismiss
 * plays an exit animation on lyMain only once.
 */
package app.popup2

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.LinearLayout
import android.view.animation.AnimationUtils
import app.model.AppInfo
import app.ping.AppList
import com.quamevel.kutogroup.view.KTViewNavigation
import com.quamevel.kutogroup.view.KTViewSwitch
import com.quamevel.vpn.tm.R
import unnamed.ProxyAppsDialogClick

class AppListPopup(@JvmField val activity: Activity): PopupWindow(View.inflate(activity, R.layout.aa, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
    /**
     * The first dismiss call sets this, and while it is true dismiss and showAtRoot return at
     * once. Java code can change it through setDismissed.
     */
    var dismissed: Boolean = false
    val lvList: ListView by contentView.view(R.id.lv_list)
    val lyMain: LinearLayout by contentView.view(R.id.ly_main)
    private val navBar: KTViewNavigation by contentView.view(R.id.nb_navigation_bar)
    @JvmField val apps: List<AppInfo> = AppList.loadApps()

    @SuppressLint("UseSparseArrays")
    @JvmField val checkedStates = hashMapOf<Int, Boolean>()

    val onSwitchChanged: (KTViewSwitch, Boolean) -> Unit = AppSwitchListener(this)

    init {
        this.isFocusable = true
        this.setBackgroundDrawable(ColorDrawable())

        this.navBar.setLeftClickListener(ProxyAppsDialogClick(0, this))
        this.navBar.setRightClickListener(ProxyAppsDialogClick(1, this))

        for (i in apps.indices) {
            if (AppList.isProxied(apps[i])) {
                checkedStates[i] = true
            }
        }

        this.lvList.setDivider(ColorDrawable())
        this.lvList.dividerHeight = 0
        this.lvList.setSelector(android.R.color.transparent)
        this.lvList.adapter = AppModeAdapter(this)
    }

    override fun dismiss() {
        // Ignores repeat calls, such as a second back press, so the exit animation starts only
        // once.
        if (dismissed) return
        dismissed = true

        val anim = lyMain
        val listener = DismissAnimationListener(this)
        anim.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.a4).apply {
            setAnimationListener(listener)
        })
    }

    // Dismisses the window right away, without the exit animation.
    fun dismissWithoutAnimation() {
        // Calls PopupWindow's dismiss directly, which skips the animated override above.
        super.dismiss()
    }

    fun showAtRoot() {
        if (dismissed) return
        val rootView = activity.window?.run { this.decorView.rootView as ViewGroup }
        // If there is no window, the chain yields null and nothing is shown. Otherwise the popup
        // is shown when the root view's posted runnable runs.
        rootView?.run { this.post(LuckyPopupShower(this, this@AppListPopup)) }
    }

    /** The Java listeners' way to the dismissing flag and the window's own dismiss. */
    companion object {
        @JvmStatic fun setDismissed(popup: AppListPopup, dismissed: Boolean) { popup.dismissed = dismissed }
        @JvmStatic fun dismissFromSuper(popup: AppListPopup) = popup.dismissWithoutAnimation()
    }

    class AppItemHolder(val view: View) {
        val ivAppIcon: ImageView by view.view(R.id.iv_app_icon)
        val tvAppName: TextView by view.view(R.id.tv_app_name)
        val vsAppMode: KTViewSwitch by view.view(R.id.vs_app_mode)
    }
}
