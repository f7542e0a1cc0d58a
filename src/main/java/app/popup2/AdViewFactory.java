/*
 * Builds the banner ad view for LuckyDrawPopup: each invoke creates a new KTAdView on the owner's
 * activity with the lucky_draw_banner placement and the rectangle size, and nothing is cached
 * here.
 */
package app.popup2;

import app.ad.AdSize2;
import com.quamevel.ktad.KTAdView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdViewFactory extends Lambda<KTAdView> implements Function0<KTAdView> {
    public final LuckyDrawPopup owner;

    @Override
    public KTAdView invoke() {
        KTAdView adView = new KTAdView(this.owner.activity);
        adView.setPlacement("lucky_draw_banner");
        adView.setAdSize(AdSize2.RECTANGLE);
        return adView;
    }

    public AdViewFactory(LuckyDrawPopup luckyDrawPopup) {
        super(0);
        this.owner = luckyDrawPopup;
    }
}
