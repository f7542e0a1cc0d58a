/*
 * Creates the Facebook InterstitialAd on first use of the ad's lazy property, using the AdsManager
 * context and the ad's configured adUnitId. Unlike the Admob factory, no debug ad unit replaces
 * it. The attached listener reaches the ad through this factory.
 */
package ads.facebook;

import app.ad.AdsManager;

import com.facebook.ads.InterstitialAd;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazily creates the Facebook interstitial for a FacebookInterstitialAd.
public final class FacebookInterstitialFactory extends Lambda implements Function0 {
   public final FacebookInterstitialAd ad;

   @Override
   public Object invoke() {
      InterstitialAd interstitialAd = new InterstitialAd(AdsManager.INSTANCE.getContext(), this.ad.adUnitId);
      interstitialAd.setAdListener(new FacebookInterstitialListener(this));
      return interstitialAd;
   }

   public FacebookInterstitialFactory(FacebookInterstitialAd facebookInterstitialAd) {
      super(0);
      this.ad = facebookInterstitialAd;
   }
}
