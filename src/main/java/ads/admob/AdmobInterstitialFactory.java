/*
 * Creates the Admob InterstitialAd on first use of the ad's lazy property, using the AdsManager
 * context and the ad's ad unit id.
 */
package ads.admob;

import app.ad.AdsManager;

import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazily creates the Admob interstitial for an AdmobInterstitialAd.
public final class AdmobInterstitialFactory extends Lambda implements Function0 {
   public final AdmobInterstitialAd ad;

   @Override
   public Object invoke() {
      InterstitialAd interstitialAd = new InterstitialAd(AdsManager.INSTANCE.getContext());
      String adUnitId;
      // In debug mode a fixed ad unit string replaces the configured adUnitId.
      if (AdsManager.INSTANCE.isDebug()) {
         adUnitId = "ca-app-pub-3940256099942544/1033173712";
      } else {
         adUnitId = this.ad.adUnitId;
      }

      interstitialAd.setAdUnitId(adUnitId);
      // The SDK listener forwards to the ad's internalListener, so load results update the base
      // flags before the public callback sees them.
      interstitialAd.setAdListener(new AdmobInterstitialListener(AdmobInterstitialAd.getListener(this.ad), this));
      return interstitialAd;
   }

   public AdmobInterstitialFactory(AdmobInterstitialAd admobInterstitialAd) {
      super(0);
      this.ad = admobInterstitialAd;
   }
}
