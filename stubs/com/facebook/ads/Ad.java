// Stand-in for Facebook Audience Network: what every ad (banner or interstitial) offers.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
