// Stand-in for Google Mobile Ads: start-up of the SDK; it only notes the app id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialized, app id " + applicationId);
    }
}
