package ads.facebook;

import app.sdk.ads.AdCallback;
import app.ads.base.BaseInterstitialAd;
import app.sdk.core.AppApi;

import com.facebook.ads.InterstitialAd;

import d.a.a.a.a.b.t;

import e.g.b.r;
import e.g.b.u;
import e.j.h;

public final class FacebookInterstitialAd extends BaseInterstitialAd {
   public static final h[] $$delegatedProperties;
   public final e.c_2 interstitial$delegate = t.a(new FacebookInterstitialFactory(this));

   public final InterstitialAd getInterstitial() {
      e.c_2 lazy = this.interstitial$delegate;
      h property = $$delegatedProperties[0];
      return (InterstitialAd) ((e.g_2) lazy).a();
   }

   @Override
   public int getAdType() {
      // Must match the adType in KTAdConfig entries, or the priority and unit-id lookups find
      // nothing.
      return 1;
   }

   @Override
   public void load() {
      // Skips a reload while an unshown ad is still loaded. After a show request it always reloads
      // and clears all three flags first.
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
      // Shows only when the SDK reports a loaded ad and quota remains. Otherwise showRequested
      // stays unchanged.
      if (interstitial.isAdLoaded() && AppApi.companion.getInterstitialQuota() > 0) {
         // Set before showing so the next load() fetches a fresh ad.
         this.showRequested = true;
         this.getInterstitial().show();
      }

   }

   static {
      h[] properties = new h[1];
      r reference = new r(u.a(FacebookInterstitialAd.class), "interstitial", "getInterstitial()Lcom/facebook/ads/InterstitialAd;");
      u.a.a(reference);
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
