/*
 * Hosts a lazily built array of banner ads and shows at most one of them as its only child.
 * loadAds stamps the load time, clears bannerShown, starts loading on every ad that is not both
 * loaded and unused, and queues a BannerShowTask on the main handler two seconds later. showBanner
 * reloads failed ads, picks the loaded, unused ad with the highest priority, marks it used and
 * swaps its view in, calling the listener first. The constructor reads placement and size from XML
 * and posts a BannerRefreshTask when a placement is given. The static access methods expose
 * adListener, lastLoadTime and bannerShown to code outside the class.
 */
package com.quamevel.ktad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ad.AdListener;
import app.ad.AdSize2;
import app.kit.ad.AdStyleables;
import app.ad.BannerAdListener;
import app.ad.BannerAdsFactory;
import app.ad.BannerRefreshTask;
import app.ad.BannerShowTask;
import app.ads.base.BaseBannerAd;
import app.support.KtApi;
import app.jsonlog.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class KTAdView extends FrameLayout {
    /**
     * Holds the BaseBannerAd array from BannerAdsFactory, which is given this view; the factory
     * runs on the first getAdViews call, not in the constructor.
     */
    public final Lazy adViewsLazy;
    /**
     * loadAds sets this to false and showBanner sets it to true, so after one successful show,
     * further showBanner calls do nothing until the next loadAds.
     */
    public boolean bannerShown;
    public AdSize2 adSize;
    public AdListener adListener;
    /**
     * Wall-clock milliseconds of the last loadAds call, or 0 if loadAds has not run; read only
     * through accessLastLoadTime.
     */
    public long lastLoadTime;
    public String placement;

    public KTAdView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Counts an ad even if it has already been shown, so onAttachedToWindow may call showBanner
     * when only used ads are loaded, and showBanner then finds no target.
     */
    public final boolean isAdLoaded() {
        for (BaseBannerAd baseBannerAd : this.getAdViews()) {
            if (baseBannerAd.loaded) {
                return true;
            }
        }
        return false;
    }

    public final void loadAds() {
        this.lastLoadTime = System.currentTimeMillis();
        this.bannerShown = false;

        for (BaseBannerAd b : this.getAdViews()) {
            // A loaded ad that was never show-requested is kept as it is, so it stays available
            // for the next showBanner instead of being fetched again.
            if (b.loaded && !b.showRequested) {
                Logger.instance.logInfo("KTAdView", new StringBuilder()
                        .append("ad is isLoaded and never isUsed, no need to load again, type=")
                        .append(b.getAdType()).toString());
            } else {
                // Placement, size and a fresh listener are copied onto the ad before each load, so
                // changes made through setPlacement or setAdSize take effect on the next loadAds.
                b.setPlacement(this.placement);
                b.size = this.adSize;
                b.listener = new BannerAdListener(b, this);
                b.load();
            }
        }

        // The show attempt runs two seconds after loading starts, whether or not any ad has
        // finished by then.
        KtApi.companion.getMainHandler().postDelayed(new BannerShowTask(this), 2000L);
    }

    public final void showBanner() {
        if (!this.bannerShown) {
            // A detached view shows nothing and bannerShown stays false; onAttachedToWindow
            // retries once an ad is loaded.
            if (!this.isAttachedToWindow()) {
                Logger.instance.logInfo("KTAdView", "banner view is detached");
            } else {
                BaseBannerAd target = null;

                // Reload failed ads and pick the loaded, unused ad with the highest priority
                for (BaseBannerAd ad : this.getAdViews()) {
                    // Failed ads are only reloaded here and are not candidates in this pass.
                    if (ad.failed) {
                        Logger.instance.logInfo("KTAdView", new StringBuilder()
                                .append("last ad load failed, re-load, type=")
                                .append(ad.getAdType()).toString());
                        ad.load();
                    } else if (ad.loaded && !ad.showRequested) {
                        int priority = ad.getPriority();
                        // Strict greater-than keeps the earlier ad on a tie, and the -1 floor
                        // needs a priority of at least 0. Example: candidates with priorities 2,
                        // 5, 5 pick the first ad with 5.
                        if (priority > (target != null ? target.getPriority() : -1)) {
                            target = ad;
                        }
                    }
                }

                if (target != null) {
                    // The listener is notified before the ad's view is attached.
                    AdListener listener = this.adListener;
                    if (listener != null) {
                        listener.onShow();
                    }

                    // Marking the ad used makes later showBanner calls skip it and makes the next
                    // loadAds load it again.
                    target.showRequested = true;
                    this.bannerShown = true;
                    Logger.instance.logInfo("KTAdView", new StringBuilder()
                            .append("show banner view, type=")
                            .append(target.getAdType()).toString());
                    // Clears any previous ad view so only the new one is a child.
                    this.removeAllViews();
                    ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
                    // The layout height is 0, negative or absent for WRAP_CONTENT (-2),
                    // MATCH_PARENT (-1) or missing params, so the ad wraps its own height. Only a
                    // fixed positive height makes the ad fill the frame.
                    if ((layoutParams != null ? layoutParams.height : 0) <= 0) {
                        this.addView(target.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        return;
                    }

                    this.addView(target.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    }

    public final void setAdSize(AdSize2 size) {
        this.adSize = size;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
    }

    public KTAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KTAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.adViewsLazy = LazyKt.lazy(new BannerAdsFactory(this));

        // Placement starts empty and stays empty unless the XML attribute supplies one.
        this.placement = "";
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AdStyleables.KTAdView);
        int indexCount = typedArray.getIndexCount();

        for (int position = 0; position < indexCount; ++position) {
            int attr = typedArray.getIndex(position);
            if (attr == AdStyleables.KTAdView_placement) {
                String value = typedArray.getString(attr);
                placement = value != null ? value : "";
            } else if (attr == AdStyleables.KTAdView_size) {
                // Size 0 maps to BANNER, 1 to LARGE_BANNER and any other value to RECTANGLE.
                // Without the attribute, adSize stays null until setAdSize is called.
                int sizeValue = typedArray.getInteger(attr, 0);
                if (sizeValue == 0) {
                    adSize = AdSize2.BANNER;
                } else if (sizeValue == 1) {
                    adSize = AdSize2.LARGE_BANNER;
                } else {
                    adSize = AdSize2.RECTANGLE;
                }
            }
        }

        typedArray.recycle();
        // Only views given a placement in XML start themselves. The task is posted, so it runs
        // after construction and inflation finish.
        if (this.placement.length() > 0) {
            this.post(new BannerRefreshTask(this));
        }
    }

    public static final AdListener accessAdListener(KTAdView view) {
        return view.adListener;
    }

    public static final long accessLastLoadTime(KTAdView view) {
        return view.lastLoadTime;
    }

    public static final boolean accessBannerShown(KTAdView view) {
        return view.bannerShown;
    }

    private final BaseBannerAd[] getAdViews() {
        return (BaseBannerAd[]) this.adViewsLazy.getValue();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.isAdLoaded()) {
            this.showBanner();
        }
    }

    public final void setAdListener(AdListener listener) {
        this.adListener = listener;
    }
}
