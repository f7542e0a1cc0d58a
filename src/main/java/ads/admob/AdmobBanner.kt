/*
 * Wraps a lazily built AdMob view as banner type 0: load() starts an ad request when the view has
 * a unit id and otherwise logs placement_not_found tagged by country, while getView() logs a show
 * and returns the view.
 */
package ads.admob

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import app.ads.base.BaseBannerAd
import app.data.StatsTracker
import app.support.KtApi
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.util.Locale

class AdmobBanner(
    @JvmField val context: Context
) : BaseBannerAd() {

    /**
     * Created on first access, so the unit id check in load() already builds it.
     */
    val adView: AdView by lazy(AdmobBannerFactory(this))

    override fun getAdType(): Int
        = 0

    override fun load() {
        if (adView.adUnitId.isNotEmpty()) {
            // Only a loaded ad with no show asked for since is kept; otherwise the flags reset and
            // a new request goes out.
            if (!showRequested && loaded) {
                return
            }
            showRequested = false
            loaded = false
            failed = false

            // Create an ad request.
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } else {
            val tMgr = KtApi.instance.context.getSystemService(Context.TELEPHONY_SERVICE)
                    as TelephonyManager
            var mcc = tMgr.simCountryIso
            // SIM country comes first, with the default locale used when it is null or empty; a
            // SIM of "us" yields the parameter "US_0".
            if (mcc == null
                || mcc.isEmpty()) {
                mcc = Locale.getDefault().country
            }
            mcc = mcc.uppercase(Locale.getDefault())
            StatsTracker.instance.logEventWithParam(
                "placement_not_found", mcc + "_" + 0)
        }
    }

    override fun getView(): View
        {
            StatsTracker.instance.logEventWithParam("admob_banner_show", placement)
            return adView
        }

    companion object {
        /** The ad's own listener, which keeps loaded and failed before it hands events on. */
        @JvmStatic
        fun getListener(ad: AdmobBanner) = ad.internalListener

        @JvmStatic
        fun getPlacement(ad: AdmobBanner) = ad.placement
    }
}
