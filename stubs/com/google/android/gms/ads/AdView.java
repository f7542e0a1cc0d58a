// Stand-in for Google Mobile Ads: a banner view. A loaded banner is a plain placeholder box of
// the banner's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private String adUnitId = "";
    /**
     * Defaults to BANNER, so loadAd works without setAdSize; the SDK's AdView throws
     * IllegalStateException when no size is set.
     */
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * May be called again and turns null into an empty id; the SDK's AdView lets the unit id be
     * set only once and throws otherwise.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.deliver(adUnitId, adListener, () -> {
            removeAllViews();
            addView(placeholder(this, "Ad", adSize.getWidth(), adSize.getHeight()));
        });
    }

    /** A grey box of width x height dp (-1: the parent's width) with a word in it. */
    public static TextView placeholder(FrameLayout parent, String word, int width, int height) {
        float density = parent.getResources().getDisplayMetrics().density;
        TextView box = new TextView(parent.getContext());
        box.setText(word);
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        box.setLayoutParams(new LayoutParams(width < 0 ? LayoutParams.MATCH_PARENT : (int) (width * density),
                (int) (height * density), Gravity.CENTER));
        return box;
    }
}
