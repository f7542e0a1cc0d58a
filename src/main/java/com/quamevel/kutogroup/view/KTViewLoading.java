/*
 * Loading spinner that inflates an internal layout into itself. While attached, it spins the
 * v_loading child forever, one linear turn per second around its centre. Detaching stops the spin,
 * and each new attach starts a fresh animation. Children are found through findCachedView, which
 * caches views by id.
 */
package com.quamevel.kutogroup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import app.group.push.ResourceIds;
import app.group.push.ResourceLayouts;

import java.util.HashMap;

public final class KTViewLoading extends FrameLayout {
    public HashMap viewCache;

    public KTViewLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ResourceLayouts.view_internal_loading, this, true);
    }

    public KTViewLoading(Context context, AttributeSet attrs) {
        // Calls super directly and inflates here instead of delegating, so each constructor path
        // inflates the layout once.
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(ResourceLayouts.view_internal_loading, this, true);
    }

    public KTViewLoading(Context context) {
        this(context, (AttributeSet) null);
    }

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

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pivots at 0.5 relative to the child itself, so it rotates around its own centre from 0
        // to 360 degrees.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // -1 is Animation.INFINITE, so the spin lasts until clearAnimation.
        rotateAnimation.setRepeatCount(-1);
        this.findCachedView(ResourceIds.v_loading).startAnimation((Animation) rotateAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the animation would keep the child rotating after the view leaves the
        // window.
        this.findCachedView(ResourceIds.v_loading).clearAnimation();
    }
}
