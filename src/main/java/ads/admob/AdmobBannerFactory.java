package ads.admob;

import app.ad.AdSize2;
import app.ad.AdsManager;

import c.f.b.a.a.e_2;
import c.f.b.a.a.f_2;

import e.g.b.j;

// Lazily creates the Admob banner view for an AdmobBanner.
public final class AdmobBannerFactory extends j implements e.g.a.a_2 {
   public final AdmobBanner ad;

   /**
    * Runs on first access to the view. Unit id and size are read then, so later changes do not
    * apply.
    */
   @Override
   public Object invoke() {
      f_2 adView = new f_2(this.ad.context);
      // Debug builds use a fixed unit id instead of the configured one.
      adView.setAdUnitId(AdsManager.INSTANCE.isDebug() ? "ca-app-pub-3940256099942544/6300978111" : this.ad.adUnitId);
      AdSize2 size = this.ad.getSize();
      e_2 adSize;
      // A null size gets the same constant as BANNER. Sizes other than BANNER and LARGE_BANNER get
      // e_2.e.
      if (size != null) {
         switch (size) {
            case BANNER:
               adSize = e_2.g;
               break;
            case LARGE_BANNER:
               adSize = e_2.c_4;
               break;
            default:
               adSize = e_2.e;
               break;
         }
      } else {
         adSize = e_2.g;
      }
      adView.setAdSize(adSize);
      adView.setAdListener(new AdmobBannerListener(AdmobBanner.getListener(this.ad), this));
      return adView;
   }

   public AdmobBannerFactory(AdmobBanner admobBanner) {
      super(0);
      this.ad = admobBanner;
   }
}
