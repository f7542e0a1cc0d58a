// Stand-in for Facebook Audience Network: a banner view for a placement id. A load with a
// placement id succeeds, one without fails; a loaded banner is a plain placeholder box.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        InterstitialAd.deliver(this, placementId, adListener, () -> {
            removeAllViews();
            addView(com.google.android.gms.ads.AdView.placeholder(this, "Ad", -1, adSize.getHeight()));
        });
    }
}
