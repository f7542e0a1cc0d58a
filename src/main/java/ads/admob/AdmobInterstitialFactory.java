package ads.admob;

import app.ad.AdsManager;

import c.f.b.a.a.i_2;

import e.g.b.j;

// Lazily creates the Admob interstitial for an AdmobInterstitialAd.
public final class AdmobInterstitialFactory extends j implements e.g.a.a_2 {
   public final AdmobInterstitialAd ad;

   /**
    * Runs once, on the first getInterstitial(). adUnitId is read then, so setPlacement must come
    * before that first access.
    */
   @Override
   public Object invoke() {
      i_2 interstitialAd = new i_2(AdsManager.INSTANCE.getContext());
      String adUnitId;
      // Debug builds ignore the configured unit id and use a fixed one.
      if (AdsManager.INSTANCE.isDebug()) {
         adUnitId = "ca-app-pub-3940256099942544/1033173712";
      } else {
         adUnitId = this.ad.adUnitId;
      }

      interstitialAd.a(adUnitId);
      // Passing the internal listener makes load results update loaded and failed.
      interstitialAd.a(new AdmobInterstitialListener(AdmobInterstitialAd.getListener(this.ad), this));
      return interstitialAd;
   }

   public AdmobInterstitialFactory(AdmobInterstitialAd admobInterstitialAd) {
      super(0);
      this.ad = admobInterstitialAd;
   }
}
