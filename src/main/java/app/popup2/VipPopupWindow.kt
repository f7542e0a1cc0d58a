/*
 * Builds a full-screen subscription popup with weekly, monthly and yearly plans. Constructing it
 * makes the navigation bar's left button dismiss the popup and registers a PurchaseResultHandler
 * with BillingManager. After that, setupContent must be called to fill in prices, bind the plan
 * clicks and post ScrollShowRunnable to the activity's root view. dismiss only starts an exit
 * animation on svMain and hands over to HideAnimationListener. The Java helpers reach the window's
 * state and the plain PopupWindow dismissal through the companion functions.
 */
package app.popup2

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import app.billing.BillingManager
import app.data.RemoteSettings
import app.data.StatsTracker
import app.device.ResourceHelper
import app.support.KtApi
import app.vip.DnsLogKeys
import com.quamevel.kutogroup.view.KTViewNavigation
import com.quamevel.vpn.global.bean.KTFee
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R
import unnamed.PlanClickListener

internal class VipPopupWindow(@JvmField val activity: Activity) : PopupWindow(View.inflate(activity, R.layout.al, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    private val svMain: ScrollView by lazyView()
    private val nbNavigationBar: KTViewNavigation by lazyView()
    private val lyVipWeekly: LinearLayout by lazyView()
    private val lyVipMonthly: LinearLayout by lazyView()
    private val lyVipYearly: LinearLayout by lazyView()
    private val tvVipSubscribe: TextView by lazyView()
    private val tvVipWeekly: TextView by lazyView()
    private val tvVipMonthly: TextView by lazyView()
    private val tvVipYearly: TextView by lazyView()

    /**
     * Set when the exit animation starts. While it is set, further dismiss calls are ignored and
     * setupContent posts nothing. Helpers can reset it through setDismissed.
     */
    private var dismissing = false
    /**
     * Index of the highlighted plan: 0 weekly, 1 monthly, 2 yearly. It starts at 0, so the weekly
     * layout is highlighted first.
     */
    private var selectedPlan = 0

    init {
        // With focus and a non-null background, the popup takes key input such as the back press
        // away from the activity underneath.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable())
        nbNavigationBar.setLeftClickListener(DismissOnClick(this))
        // The handler is bound to this window, so purchase results reach this instance.
        BillingManager.getInstance().purchaseListeners.add(PurchaseResultHandler(this))
    }

    /**
     * If the billing manager is not ready, only a warning toast is shown. Otherwise a
     * PurchaseQueryTask for the key either runs now or waits in pendingCallbacks.
     */
    fun purchase(billingKey: String) {
        val manager = BillingManager.getInstance()
        if (!manager.isReady()) {
            Toast.makeText(KtApi.getAppContext(), ResourceHelper.getString(R.string.str_billing_warning), Toast.LENGTH_SHORT).show()
        } else {
            val task = PurchaseQueryTask(this, billingKey)
            // run now if the billing client is connected, else queue it
            if (manager.billingClient.isReady) {
                task.invoke()
            } else {
                manager.pendingCallbacks.add(task)
            }
        }
    }

    fun updateSelection() {
        //比較位置根據plan(0, 1, 2)而定
        lyVipWeekly.isSelected = selectedPlan == 0
        // Exactly one layout is selected for plans 0 to 2. Any other value leaves all three
        // unselected.
        lyVipMonthly.isSelected = selectedPlan == 1
        lyVipYearly.isSelected = selectedPlan == 2
    }

    override fun dismiss() {
        // A repeated call while the animation is running is ignored, so no second animation or
        // listener is started.
        if (dismissing) return

        dismissing = true
        svMain.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.a4).apply {
            setAnimationListener(HideAnimationListener(this@VipPopupWindow))
        })
    }

    fun setupContent() {
        // init setting 設定
        KTSettings.hasShowDialogVIP = true

        // log event 記錄
        StatsTracker.INSTANCE.logEvent(DnsLogKeys.getVipShowKey())

        // set layout 設定
        updateSelection()

        // The number passed is the plan index the listener works with. The subscribe button below
        // gets 3, which matches no plan layout.
        lyVipWeekly.setOnClickListener(PlanClickListener(0, this))
        lyVipMonthly.setOnClickListener(PlanClickListener(1, this))
        lyVipYearly.setOnClickListener(PlanClickListener(2, this))

        // The fee_config remote value must exist, or the non-null assertion throws before any
        // price is shown.
        val fee = RemoteSettings.getValue("fee_config", KTFee::class.java)!!
        tvVipWeekly.text = ResourceHelper.getStringFormatted(R.string.str_vip_weekly_price, fee.vpnWeekly)
        tvVipMonthly.text = ResourceHelper.getStringFormatted(R.string.str_vip_monthly_price, fee.vpnMonthly)
        tvVipYearly.text = ResourceHelper.getStringFormatted(R.string.str_vip_yearly_price, fee.vpnYearly)
        tvVipSubscribe.setOnClickListener(PlanClickListener(3, this))

        // If dismiss ran while setup was in progress, the popup is not shown.
        if (dismissing) return

        //佈局初始化完成之後執行
        var rootView: ViewGroup? = null
        // When the activity has no window, rootView stays null and nothing is posted.
        if (activity.window != null) {
            rootView = activity.window.decorView.rootView as ViewGroup
        }
        rootView?.post(ScrollShowRunnable(rootView, this))
    }

    /**
     * Calls PopupWindow.dismiss directly, skipping the animated override above.
     */
    private fun dismissWithoutAnimation() = super.dismiss()

    /** The Java helpers' way into the screen's state. */
    companion object {
        @JvmStatic fun setDismissed(window: VipPopupWindow, dismissing: Boolean) { window.dismissing = dismissing }
        @JvmStatic fun dismissFromSuper(window: VipPopupWindow) = window.dismissWithoutAnimation()
        @JvmStatic fun getSvMain(window: VipPopupWindow) = window.svMain
        @JvmStatic fun getSelectedPlan(window: VipPopupWindow) = window.selectedPlan
        @JvmStatic fun setSelectedPlan(window: VipPopupWindow, plan: Int) { window.selectedPlan = plan }
        @JvmStatic fun purchase(window: VipPopupWindow, billingKey: String) = window.purchase(billingKey)
    }
}
