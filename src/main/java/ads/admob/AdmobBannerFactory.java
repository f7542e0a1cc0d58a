/*
 * Builds the Admob AdView for an AdmobBanner the first time its lazy value is read. It sets the ad
 * unit, maps the banner's AdSize2 onto an Admob size and attaches an AdmobBannerListener. That
 * listener reports SDK events to the banner's listener and reaches the banner again through this
 * factory.
 */
package ads.admob;

import app.ad.AdSize2;
import app.ad.AdsManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazily creates the Admob banner view for an AdmobBanner.
public final class AdmobBannerFactory extends Lambda<AdView> implements Function0<AdView> {
   public final AdmobBanner ad;

   @Override
   public AdView invoke() {
      AdView adView = new AdView(this.ad.context);
      // In debug mode a fixed ad unit string replaces the banner's configured adUnitId.
      adView.setAdUnitId(AdsManager.INSTANCE.isDebug() ? "ca-app-pub-3940256099942544/6300978111" : this.ad.adUnitId);
      AdSize2 size = this.ad.getSize();
      AdSize adSize;
      // A null size gets the same constant as BANNER. Sizes other than BANNER and LARGE_BANNER get
      // MEDIUM_RECTANGLE.
      if (size != null) {
         switch (size) {
            case BANNER:
               adSize = AdSize.BANNER;
               break;
            case LARGE_BANNER:
               adSize = AdSize.LARGE_BANNER;
               break;
            default:
               adSize = AdSize.MEDIUM_RECTANGLE;
               break;
         }
      } else {
         adSize = AdSize.BANNER;
      }
      adView.setAdSize(adSize);
      // The listener keeps this factory so it can reach the banner to set its loaded flag and read
      // its placement.
      adView.setAdListener(new AdmobBannerListener(AdmobBanner.getListener(this.ad), this));
      return adView;
   }

   public AdmobBannerFactory(AdmobBanner admobBanner) {
      super(0);
      this.ad = admobBanner;
   }
}
