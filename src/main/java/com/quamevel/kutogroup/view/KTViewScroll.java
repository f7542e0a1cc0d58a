/*
 * Caps a ScrollView's height at maxHeight, read from XML as a dimension, by narrowing the height
 * spec before ScrollView measures. A non-positive maxHeight, including the default -1, disables
 * the cap.
 */
package com.quamevel.kutogroup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.group.push.Styleables;

public final class KTViewScroll extends ScrollView {

    public KTViewScroll(Context context) {
        this(context, null, 0);
    }

    public KTViewScroll(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public KTViewScroll(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.maxHeight = -1.0F;
        TypedArray ta = context.obtainStyledAttributes(attributeSet, Styleables.KTViewScroll);
        this.maxHeight = ta.getDimension(Styleables.KTViewScroll_maxHeight, -1.0F);
        ta.recycle();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!(this.maxHeight <= 0)) {
            // Only a spec larger than the cap is replaced, and with AT_MOST so shorter content can
            // still be smaller: maxHeight 300 and a spec size of 800 become AT_MOST 300. The float
            // cap is truncated to an int.
            if (!((float) MeasureSpec.getSize(heightMeasureSpec) <= this.maxHeight)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) this.maxHeight, MeasureSpec.AT_MOST);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final float getMaxHeight() {
        return this.maxHeight;
    }

    public final void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public float maxHeight;
}
