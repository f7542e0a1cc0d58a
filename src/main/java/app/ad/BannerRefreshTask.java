/*
 * Runnable that starts a new banner load on its KTAdView each time it runs.
 */
package app.ad;

import com.quamevel.ktad.KTAdView;

public final class BannerRefreshTask implements Runnable {
  @Override
  public final void run() {
    view.loadAds();
  }

  public BannerRefreshTask(KTAdView view) {
    super();
    this.view = view;
  }

  public final KTAdView view;
}
