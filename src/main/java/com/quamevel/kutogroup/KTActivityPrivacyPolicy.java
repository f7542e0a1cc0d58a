/*
 * Screen that loads a fixed privacy policy page into a WebView with JavaScript turned on. The base
 * activity gets its layout and page name from the two getters. initView looks up the WebView
 * through a small per-activity view cache.
 */
package com.quamevel.kutogroup;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.group.push.ResourceIds;
import app.group.push.ResourceLayouts;
import app.ui.activity.BaseActivity;

import java.util.HashMap;

public final class KTActivityPrivacyPolicy extends BaseActivity {
    /**
     * Maps view ids to views; created on the first findCachedView call.
     */
    public HashMap viewCache;

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public void initView(View view) {
        WebView web = (WebView) this.findCachedView(ResourceIds.wv_web);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        web.loadUrl("https://www.app.example/policy.html");
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.activity_privacy_policy;
    }

    @Override
    public String getPageName() {
        return "KTActivityPrivacyPolicy";
    }

    /**
     * Returns the cached view for the id, calling findViewById on the first request. A null result
     * is stored but is looked up again on the next call, because get then returns null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
