/*
 * Logo banner built on KTViewRateLayout. It forces left-to-right layout, inflates the logo layout
 * into itself and passes weights 480 and 100 to setXWeight and setYWeight. A remote boolean
 * decides whether a corner child is visible and whether a tap opens the developer page through
 * OpenDeveloperPageListener.
 */
package com.quamevel.kutogroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.group.push.ResourceIds;
import app.group.push.ResourceLayouts;
import app.data.RemoteSettings;
import app.ui.widget.OpenDeveloperPageListener;

import java.util.HashMap;

public final class KTViewGroupLogo extends KTViewRateLayout {
    public HashMap viewCache;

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

    public KTViewGroupLogo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KTViewGroupLogo(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public KTViewGroupLogo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before inflating so the logo keeps the same arrangement under right-to-left locales.
        this.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        LayoutInflater.from(context).inflate(ResourceLayouts.view_group_logo, this, true);
        this.setXWeight(480);
        this.setYWeight(100);
        // The flag defaults to false, so without a remote value the corner is hidden and the view
        // has no click listener.
        if (RemoteSettings.INSTANCE.getBoolean("_group_logo_click", false)) {
            View corner = this.findCachedView(ResourceIds.v_group_corner);
            corner.setVisibility(View.VISIBLE);
            this.setOnClickListener((OnClickListener) (new OpenDeveloperPageListener(this)));
        } else {
            View corner = this.findCachedView(ResourceIds.v_group_corner);
            corner.setVisibility(View.GONE);
        }
    }
}
