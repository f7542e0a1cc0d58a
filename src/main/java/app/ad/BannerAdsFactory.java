package app.ad;

import android.content.Context;

import ads.admob.AdmobBanner;
import ads.facebook.FacebookBanner;
import app.ads.base.BaseBannerAd;

import com.quamevel.ktad.KTAdView;

import e.g.b.i;

/**
 * Builds one Admob and one Facebook banner from the view's context; indexes 0 and 1 fix their
 * order.
 */
public final class BannerAdsFactory extends e.g.b.j<BaseBannerAd[]> implements e.g.a.a_2<BaseBannerAd[]> {
    @Override
    public BaseBannerAd[] invoke() {
        BaseBannerAd[] banners = new BaseBannerAd[2];
        Object admobDelegates = AdmobBanner.propertyDelegates;
        Context context = view.getContext();
        i.a(context, "context");
        banners[0] = new AdmobBanner(context);
        Object facebookDelegates = FacebookBanner.propertyDelegates;
        context = view.getContext();
        i.a(context, "context");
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
