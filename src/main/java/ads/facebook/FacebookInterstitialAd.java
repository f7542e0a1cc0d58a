/*
 * Facebook interstitial on BaseInterstitialAd, shaped like the Admob one.
 * FacebookInterstitialFactory builds the SDK object lazily on the first getInterstitial() call,
 * load() requests an ad and show2() displays it. Results update the base flags through
 * internalListener. show2 sets showRequested so the next load() fetches again.
 */
package ads.facebook;

import app.sdk.ads.AdCallback;
import app.ads.base.BaseInterstitialAd;
import app.support.KtApi;

import com.facebook.ads.InterstitialAd;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FacebookInterstitialAd extends BaseInterstitialAd {
   /**
    * Reference to the lazy interstitial property, set once in the static block.
    */
   public static final KProperty[] $$delegatedProperties;
   public final Lazy interstitial$delegate = LazyKt.lazy(new FacebookInterstitialFactory(this));

   public final InterstitialAd getInterstitial() {
      return (InterstitialAd) this.interstitial$delegate.getValue();
   }

   @Override
   public int getAdType() {
      // Type 1 selects this class's entries in the placement's KTAdConfig list.
      return 1;
   }

   @Override
   public void load() {
      // The request is skipped while an unshown ad is loaded. The flags are reset first so the
      // listener's outcome sets them.
      if (this.showRequested || !this.loaded) {
         this.showRequested = false;
         this.loaded = false;
         this.failed = false;
         this.getInterstitial().loadAd();
      }

   }

   @Override
   public void show2() {
      InterstitialAd interstitial = this.getInterstitial();
      // Both an SDK-loaded ad and interstitial quota above zero are needed; otherwise the call
      // does nothing.
      if (interstitial.isAdLoaded() && KtApi.companion.getInterstitialQuota() > 0) {
         this.showRequested = true;
         this.getInterstitial().show();
      }

   }

   static {
      KProperty[] properties = new KProperty[1];
      PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FacebookInterstitialAd.class), "interstitial", "getInterstitial()Lcom/facebook/ads/InterstitialAd;");
      Reflection.property1(reference);
      properties[0] = reference;
      $$delegatedProperties = properties;
   }

   public static final String getPlacement(FacebookInterstitialAd ad) {
      return ad.placement;
   }

   // the internal listener, which updates the load state before forwarding
   public static final AdCallback getListener(FacebookInterstitialAd ad) {
      return ad.internalListener;
   }
}
