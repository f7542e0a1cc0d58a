package ads.admob;

import app.sdk.ads.AdCallback;
import app.ads.base.BaseInterstitialAd;
import app.sdk.core.AppApi;

import c.f.b.a.a.i_2;

import d.a.a.a.a.b.t;

import e.g.b.r;
import e.g.b.u;
import e.j.h;

public final class AdmobInterstitialAd extends BaseInterstitialAd {
   public static final h[] $$delegatedProperties;
   public final e.c_2 interstitial$delegate = t.a(new AdmobInterstitialFactory(this));

   public final i_2 getInterstitial() {
      e.c_2 lazy = this.interstitial$delegate;
      h property = $$delegatedProperties[0];
      return (i_2) ((e.g_2) lazy).a();
   }

   @Override
   public int getAdType() {
      // Must match the adType in KTAdConfig entries, or the priority and unit-id lookups find
      // nothing.
      return 0;
   }

   @Override
   public void load() {
      // Skips a reload while an unshown ad is still loaded. After a show request it always reloads
      // and clears all three flags first.
      if (this.showRequested || !this.loaded) {
         this.showRequested = false;
         this.loaded = false;
         this.failed = false;
         i_2 interstitial = this.getInterstitial();
         c.f.b.a.a.d_2 request = (new c.f.b.a.a.d_2.a_2()).a();
         interstitial.a.a(request.a);
      }

   }

   @Override
   public void show2() {
      i_2 interstitial = this.getInterstitial();
      // Shows only when the SDK reports a loaded ad and quota remains. Otherwise nothing happens
      // and showRequested stays unchanged.
      if (interstitial.a.b() && AppApi.companion.getInterstitialQuota() > 0) {
         // Set before showing so the next load() fetches a fresh ad.
         this.showRequested = true;
         this.getInterstitial().a.c();
      }

   }

   static {
      h[] properties = new h[1];
      r reference = new r(u.a(AdmobInterstitialAd.class), "interstitial", "getInterstitial()Lcom/google/android/gms/ads/InterstitialAd;");
      u.a.a(reference);
      properties[0] = reference;
      $$delegatedProperties = properties;
   }

   public static final String getPlacement(AdmobInterstitialAd ad) {
      return ad.placement;
   }

   // the internal listener, which updates the load state before forwarding
   public static final AdCallback getListener(AdmobInterstitialAd ad) {
      return ad.internalListener;
   }
}
