/*
 * Runnable that starts a new interstitial load round on the manager of the listener it was created
 * with.
 */
package app.ad;

public final class InterstitialShowTask implements Runnable {
  @Override
  public final void run() {
    interstitial.manager.loadAds();
  }

  public InterstitialShowTask(InterstitialAdListener2 interstitial) {
    super();
    this.interstitial = interstitial;
  }

  public final InterstitialAdListener2 interstitial;
}
