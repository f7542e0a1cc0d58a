/*
 * Interstitial variant of BaseAd that adds show2(), the call that displays a loaded ad.
 */
package app.ads.base;

public abstract class BaseInterstitialAd extends BaseAd {
   public abstract void show2();
}
