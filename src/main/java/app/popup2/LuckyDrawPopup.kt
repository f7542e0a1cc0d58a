/*
 * Shows a full-screen, focusable lucky-draw popup with a label giving the chance count, go and
 * close buttons, and main and result panels. Clicks are handled by separate listener objects.
 * Factories build the ad view and the placeholder image on first use. Dismissing animates llMain
 * out only once, except while the result panel is visible, when the close button's click handles
 * it instead.
 */
package app.popup2

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.device.ResourceHelper
import com.quamevel.ktad.KTAdView
import com.quamevel.vpn.global.settings.KTSettings
import com.quamevel.vpn.tm.R
import unnamed.ViewClickListener

class LuckyDrawPopup(@JvmField val activity: Activity) : PopupWindow(View.inflate(activity, R.layout.ag, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
    @JvmField var dismissed: Boolean = false
    @JvmField var resultShown: Boolean = false
    val llMain: LinearLayout by contentView.view(R.id.ly_main)
    val llResult: LinearLayout by contentView.view(R.id.ly_result)
    val flLuckyDrawMain: FrameLayout by contentView.view(R.id.fl_lucky_draw_main)
    val ivLuckyDrawGo: ImageView by contentView.view(R.id.iv_lucky_draw_go)
    val tvLuckyDrawLabel: TextView by contentView.view(R.id.tv_lucky_draw_label)
    val flLuckyDrawAd: FrameLayout by contentView.view(R.id.fl_lucky_draw_ad)
    val ivLuckyDrawClose: ImageView by contentView.view(R.id.iv_lucky_draw_close)
    val flLuckyDrawResult: FrameLayout by contentView.view(R.id.fl_lucky_draw_result)
    val tvLuckyDrawResult: TextView by contentView.view(R.id.tv_lucky_draw_result)
    
    /**
     * AdViewFactory builds this on first access. Init never reads it, so no ad view exists until
     * some caller reads this property.
     */
    val adView: KTAdView by lazy(AdViewFactory(this))
    val placeHolder: ImageView by lazy(PlaceholderImageFactory(this))

    init {
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(-0x40000000))
        // The chance count is wrapped in a red font tag and passed as the format argument. With a
        // count of 3 the argument is <font color="#FF0000">3</font>, so only the number shows in
        // red. The count is read once, here.
        tvLuckyDrawLabel.text = Html.fromHtml(
            ResourceHelper.getStringFormatted(
                R.string.str_lucky_draw_label,
                *arrayOf(StringBuilder().append("<font color=\"#FF0000\">").append(KTSettings.luckyDrawChanceCount).append("</font>").toString())
            )
        )

        // Both ViewClickListener instances differ only by their first argument: 0 for the whole
        // content view and 1 for the close button.
        contentView.setOnClickListener(ViewClickListener(0, this))
        ivLuckyDrawGo.setOnClickListener(LuckyDrawClickListener(this))
        ivLuckyDrawClose.setOnClickListener(ViewClickListener(1, this))
    }

    override fun dismiss() {
        // While the result panel is showing, a dismiss request such as a back press becomes a
        // close-button click. It returns without setting dismissed.
        if (llResult.visibility == View.VISIBLE) {
            ivLuckyDrawClose.performClick()
            return
        }
        if (dismissed) return
        dismissed = true
        llMain.run {
            startAnimation(AnimationUtils.loadAnimation(activity, R.anim.a7).also { it.setAnimationListener(PopupHideAnimListener(this@LuckyDrawPopup)) })
        }
    }

    // Dismisses the window right away, without the exit animation.
    fun dismissWithoutAnimation() {
        super.dismiss()
    }

    companion object {
        @JvmStatic fun dismissFromSuper(popup: LuckyDrawPopup) = popup.dismissWithoutAnimation()
    }

    fun showAtRoot() {
        if (dismissed) return
        val rootView: ViewGroup? = activity.window?.run { this.decorView.rootView as ViewGroup }
        rootView?.run { this.post(PopupShower(this, this@LuckyDrawPopup)) }
    }
}
