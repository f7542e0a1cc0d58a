/*
 * Click handler that shows the InterstitialManager's ad when one has loaded. Otherwise it ignores
 * the click.
 */
package app.ui;

import android.view.View;

import app.ad.InterstitialManager;

public final class ClickDelegateListener implements View.OnClickListener {

    public final InterstitialManager controller;

    public ClickDelegateListener(InterstitialManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (this.controller.hasLoadedAd()) {
            this.controller.showAd();
        }
    }
}
