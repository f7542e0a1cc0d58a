/*
 * Shows the test layout, starts loading interstitial ads under the "resume_interstitial" key, and
 * connects the test button to a click listener wrapping that manager. findCachedView saves
 * findViewById results in a map that is created on first use.
 */
package com.quamevel.vpn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.ad.InterstitialManager;
import app.ui.ClickDelegateListener;
import app.ui.ViewIds;

import com.quamevel.vpn.tm.R;

import java.util.HashMap;

public final class KTActivityTest extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_test);

        // The load starts in onCreate, so ads can be ready before the first click.
        final InterstitialManager interstitial = new InterstitialManager("resume_interstitial");
        interstitial.loadAds();
        ((Button) this.findCachedView(ViewIds.btn_ad_test)).setOnClickListener(new ClickDelegateListener(interstitial));
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A missing ID stores null, and the next get also returns null, so such lookups repeat on
        // every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public HashMap viewCache;
}
