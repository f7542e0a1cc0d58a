/*
 * Aliases the KTAdView styleable array and its two indexes, which are valid only in a TypedArray
 * obtained with KTAdView.
 */
package app.kit.ad;

import com.quamevel.vpn.tm.R;

/**
 * The KTAdView attributes (res/values/attrs.xml) that KTAdView reads from its XML.
 */
public final class AdStyleables {
    public static final int[] KTAdView = R.styleable.KTAdView;
    public static final int KTAdView_placement = R.styleable.KTAdView_placement;
    public static final int KTAdView_size = R.styleable.KTAdView_size;

    private AdStyleables() {
    }
}
