package app.ui;

import android.widget.ImageView;

import app.ad.AdListener;

import com.quamevel.ktad.KTAdView;
import com.quamevel.vpn.KTActivityMain;

public final class AdShowCallback extends AdListener {
    public final KTAdView $adView;
    public final KTActivityMain this$0;

    public AdShowCallback(KTAdView kTAdView, KTActivityMain kTActivityMain) {
        this.$adView = kTAdView;
        this.this$0 = kTActivityMain;
    }

    @Override // app.ad.AdListener
    public void onShow() {
        // 0 is View.VISIBLE. The ad and its close button become visible together when a banner shows.
        this.$adView.setVisibility(0);
        ImageView imageView = (ImageView) this.this$0.findCachedView(ViewIds.iv_ad_close);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "iv_ad_close");
        imageView.setVisibility(0);
    }
}
