/*
 * Supplies, as a Kotlin no-argument function, a fresh two-element banner array for a KTAdView,
 * with AdMob at index 0 and Facebook at index 1. Both are built with the view's Context.
 */
package app.ad;

import android.content.Context;

import ads.admob.AdmobBanner;
import ads.facebook.FacebookBanner;
import app.ads.base.BaseBannerAd;

import com.quamevel.ktad.KTAdView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BannerAdsFactory extends Lambda<BaseBannerAd[]> implements Function0<BaseBannerAd[]> {
    @Override
    public BaseBannerAd[] invoke() {
        BaseBannerAd[] banners = new BaseBannerAd[2];
        Context context = view.getContext();
        banners[0] = new AdmobBanner(context);
        context = view.getContext();
        banners[1] = new FacebookBanner(context);
        return banners;
    }

    public BannerAdsFactory(
            KTAdView view
    ) {
        super(0);
        this.view = view;
    }

    public final KTAdView view;
}
