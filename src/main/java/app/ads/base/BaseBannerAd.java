/*
 * Banner variant of BaseAd that adds a view getter and an AdSize2, which the platform factories
 * map to their own sizes, null included.
 */
package app.ads.base;

import android.view.View;

import app.ad.AdSize2;

public abstract class BaseBannerAd extends BaseAd {
   public AdSize2 size;

   public abstract View getView();

   public final AdSize2 getSize() {
      return this.size;
   }
}
