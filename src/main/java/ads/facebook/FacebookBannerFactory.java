/*
 * Builds the Facebook AdView for a FacebookBanner on first use. It picks a Facebook size from the
 * banner's AdSize2 and creates the view with the banner's context and ad unit id. It then attaches
 * a FacebookBannerListener that reaches the banner through this factory.
 */
package ads.facebook;

import android.content.Context;

import app.ad.AdSize2;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazily creates the Facebook banner view for a FacebookBanner.
public final class FacebookBannerFactory extends Lambda<AdView> implements Function0<AdView> {
   public final FacebookBanner ad;

   @Override
   public AdView invoke() {
      Context context = this.ad.context;
      String adUnitId = this.ad.adUnitId;
      AdSize2 size = this.ad.getSize();
      AdSize adSize;
      // BANNER maps to height 50 and LARGE_BANNER to height 90. Any other size, and also null,
      // maps to the 250 rectangle, whereas the Admob factory sends null to its BANNER size.
      if (size != null) {
         switch (size) {
            case BANNER:
               adSize = AdSize.BANNER_HEIGHT_50;
               break;
            case LARGE_BANNER:
               adSize = AdSize.BANNER_HEIGHT_90;
               break;
            default:
               adSize = AdSize.RECTANGLE_HEIGHT_250;
               break;
         }
      } else {
         adSize = AdSize.RECTANGLE_HEIGHT_250;
      }

      AdView adView = new AdView(context, adUnitId, adSize);
      adView.setAdListener(new FacebookBannerListener(this));
      return adView;
   }

   public FacebookBannerFactory(FacebookBanner facebookBanner) {
      super(0);
      this.ad = facebookBanner;
   }
}
