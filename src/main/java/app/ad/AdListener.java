package app.ad;

import app.sdk.ads.AdCallback;

/**
 * AdCallback under the name that KTAdView, InterstitialManager and their listeners use.
 */
public abstract class AdListener extends AdCallback {
}
