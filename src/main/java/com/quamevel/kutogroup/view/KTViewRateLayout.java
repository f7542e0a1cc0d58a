/*
 * Keeps its own size at the ratio xWeight to yWeight, width to height, read from XML with 1:1 as
 * the default. When the width is exact it derives an exact height; otherwise, when the height is
 * exact, it derives the width. FrameLayout then measures the children against the adjusted specs.
 */
package com.quamevel.kutogroup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.group.push.Styleables;

public class KTViewRateLayout extends FrameLayout {

    public int xWeight;
    public int yWeight;
    public KTViewRateLayout(Context context) {
        this(context, null);
    }

    public KTViewRateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KTViewRateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        xWeight = 1;
        yWeight = 1;

        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.KTViewRateLayout);
        xWeight = ta.getInt(Styleables.KTViewRateLayout_xWeight, 1);
        yWeight = ta.getInt(Styleables.KTViewRateLayout_yWeight, 1);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (modeWidth == MeasureSpec.EXACTLY) {
            // Integer arithmetic truncates: with weights 16 and 9 and an exact width of 1080, the
            // height is 1080*9/16 = 607. An xWeight of 0 throws ArithmeticException here.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(sizeWidth*yWeight/xWeight, MeasureSpec.EXACTLY);
        } else if (modeHeight == MeasureSpec.EXACTLY) {
            // Reached only when the width is not exact; with neither dimension exact, both specs
            // pass through unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(sizeHeight*xWeight/yWeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final int getXWeight() {
        return this.xWeight;
    }

    /**
     * New weights take effect on the next measure pass.
     */
    public final void setXWeight(int xWeight) {
        this.xWeight = xWeight;
    }

    public final int getYWeight() {
        return this.yWeight;
    }

    public final void setYWeight(int yWeight) {
        this.yWeight = yWeight;
    }
}
