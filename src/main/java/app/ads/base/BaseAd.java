/*
 * Shared state for one ad slot: its placement, the ad unit id looked up in AdsManager's
 * per-placement KTAdConfig list, the load flags and two callbacks. internalListener, a
 * BaseAdListener, is what the SDK listeners feed. It updates failed and loaded and then forwards
 * to listener, the callback set by the caller. Subclasses supply getAdType() to select their
 * config entries and load() to start a request.
 */
package app.ads.base;

import app.sdk.ads.AdCallback;
import app.ad.AdsManager;

import com.quamevel.ktad.KTAdConfig;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAd {
    public boolean failed;
    public boolean loaded;
    public AdCallback listener;
    public AdCallback internalListener = new BaseAdListener(this);
    public String placement = "";
    public String adUnitId = "";
    /**
     * Set when a show is requested; load() then fetches a new ad even if loaded is true.
     */
    public boolean showRequested;

    // true if the given ad type has the top priority configured for this placement
    public final boolean isHighestPriority(int i) {
        // Without a config list for the placement the answer is false.
        KTAdConfig[] kTAdConfigArr = AdsManager.INSTANCE.getMaps2().get(this.placement);
        int i2 = -1;
        if (kTAdConfigArr != null) {
            int i3 = -1;
            for (KTAdConfig kTAdConfig : kTAdConfigArr) {
                // The loop has no break, so with repeated entries of the same type the last one's
                // priority counts.
                if (kTAdConfig.getAdType() == i) {
                    i2 = kTAdConfig.getAdPriority();
                }
                if (kTAdConfig.getAdPriority() > i3) {
                    i3 = kTAdConfig.getAdPriority();
                }
            }
            // Example: with priorities of 2 for type 0 and 5 for type 1, the method returns true
            // for type 1 and false for type 0. Ties at the top return true for each tied type, and
            // a missing or negative priority returns false.
            if (i2 < 0 || i2 != i3) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final void setPlacement(String str) {
        KTAdConfig kTAdConfig = null;
        // A null placement reaches Intrinsics.checkNotNullParameter, which throws.
        if (str != null) {
            this.placement = str;
            AdsManager adsManager = AdsManager.INSTANCE;
            int adType = getAdType();
            KTAdConfig[] kTAdConfigArr = adsManager.getMaps2().get(str);
            if (kTAdConfigArr != null) {
                for (KTAdConfig kTAdConfig2 : kTAdConfigArr) {
                    if (kTAdConfig2.getAdType() == adType) {
                        kTAdConfig = kTAdConfig2;
                        break;
                    }
                }
            }
            // When no entry matches the ad type, placement is still updated but adUnitId keeps its
            // previous value.
            if (kTAdConfig != null) {
                this.adUnitId = kTAdConfig.getAdUnitId();
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(str, "placement");
        throw null;
    }

    public abstract int getAdType();

    public final int getPriority() {
        KTAdConfig[] kTAdConfigArr = AdsManager.INSTANCE.getMaps2().get(this.placement);
        if (kTAdConfigArr == null) {
            return -1;
        }
        // Unlike isHighestPriority, the first entry of the matching type decides. -1 means there
        // is no config list or no matching entry.
        for (KTAdConfig kTAdConfig : kTAdConfigArr) {
            if (kTAdConfig.getAdType() == getAdType()) {
                return kTAdConfig.getAdPriority();
            }
        }
        return -1;
    }

    public abstract void load();
}
