/*
 * Follows the same flow as the AdMob banner for the Facebook ads view, as type 1, with one
 * difference: the unit id check reads the base class field, so load() with an empty id leaves the
 * view unbuilt.
 */
package ads.facebook

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import app.ads.base.BaseBannerAd
import app.data.StatsTracker
import app.support.KtApi
import com.facebook.ads.AdView
import java.util.Locale

class FacebookBanner(
    @JvmField val context: Context
) : BaseBannerAd() {

    /**
     * Private and lazy; only load() and getView() touch it, so it is built on the first real
     * request or show.
     */
    private val adView: AdView by lazy(FacebookBannerFactory(this))

    override fun getAdType(): Int
        = 1

    override fun load() {
        if (adUnitId.isNotEmpty()) {
            if (!showRequested && loaded) {
                return
            }
            showRequested = false
            loaded = false
            failed = false

            adView.loadAd()
        } else {
            val tMgr = KtApi.instance.context.getSystemService(Context.TELEPHONY_SERVICE)
                    as TelephonyManager
            var mcc = tMgr.simCountryIso
            if (mcc == null
                || mcc.isEmpty()) {
                mcc = Locale.getDefault().country
            }
            mcc = mcc.uppercase(Locale.getDefault())
            // Suffix 1 matches getAdType(), so a missing unit here logs values such as "DE_1".
            StatsTracker.instance.logEventWithParam(
                "placement_not_found", mcc + "_" + 1)
        }
    }

    override fun getView(): View
        {
            // Logged on each call with the current placement, before the view is handed out.
            StatsTracker.instance.logEventWithParam("fb_banner_show", placement)
            return adView
        }

    companion object {
        /** The ad's own listener, which keeps loaded and failed before it hands events on. */
        @JvmStatic
        fun getCallback(ad: FacebookBanner) = ad.internalListener

        @JvmStatic
        fun getPlacement(ad: FacebookBanner) = ad.placement
    }
}
