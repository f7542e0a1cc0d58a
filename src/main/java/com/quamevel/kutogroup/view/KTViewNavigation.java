/*
 * Builds a navigation bar by inflating a layout with left, center and right slot containers, an
 * icon in each side slot and a center title, then configures it from XML attributes. The
 * constructor reads the attributes once. Each setter updates a field and the matching child, which
 * it looks up by id through a lazily built per-instance cache. Custom views, drawables and click
 * handlers can replace slot contents after construction, and onDraw paints a one-pixel divider
 * along the bottom edge while hasDivider is true.
 */
package com.quamevel.kutogroup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.ResourceHelper;
import app.group.push.ColorRes;
import app.group.push.ResourceIds;
import app.group.push.ResourceLayouts;
import app.group.push.Styleables;
import app.ui.widget.BackPressAction;
import app.ui.widget.FunctionClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/**
 * 自定义导航栏
 */
public final class KTViewNavigation extends FrameLayout {
    public KTViewNavigation(Context context) {
        this(context, null, 0);
    }

    public KTViewNavigation(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public KTViewNavigation(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // 背景分割线
        dividerPaint = new Paint();
        // The divider paint and both flags are set before the attribute loop, so the divider is on
        // and icon tinting is enabled unless the XML turns them off.
        dividerPaint.setColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_divider_color));
        hasDivider = true;
        drawableColorFilter = true;

        // Inflate view.
        LayoutInflater.from(context).inflate(ResourceLayouts.view_navigation_bar, this,true);

        // Default title color.
        ((TextView) findCachedView(ResourceIds.tv_center_text)).setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_navigation_text_color));

        // Icon ids are only collected inside the loop and applied after it, so the
        // drawableColorFilter attribute is honoured whatever order the attributes arrive in.
        int leftIconId = 0;
        int rightIconId = 0;
        TypedArray ta = context.obtainStyledAttributes(attributeSet, Styleables.KTViewNavigation);
        int size = ta.getIndexCount();
        // getIndexCount and getIndex visit only the attributes actually set, so absent ones keep
        // the defaults assigned above.
        for (int i = 0; i < size; i++) {
            int attr = ta.getIndex(i);
            if (attr == Styleables.KTViewNavigation_leftIcon) {
                leftIconId = ta.getResourceId(attr, 0);
            } else if (attr == Styleables.KTViewNavigation_rightIcon) {
                rightIconId = ta.getResourceId(attr, 0);
            } else if (attr == Styleables.KTViewNavigation_title) {
                int strId = ta.getResourceId(attr, 0);
                // A title attribute that is not a resource reference yields 0 and leaves the
                // center text unset.
                if (strId > 0) {
                    setCenterText(ResourceHelper.INSTANCE.getString(strId));
                }
            } else if (attr == Styleables.KTViewNavigation_hasDivider) {
                // Because hasDivider already starts true, this call only changes anything and
                // invalidates when the XML value is false.
                setHasDivider(ta.getBoolean(attr, false));
            } else if (attr == Styleables.KTViewNavigation_drawableColorFilter) {
                drawableColorFilter = ta.getBoolean(attr, false);
            }
        }
        ta.recycle();

        if (leftIconId > 0) {
            // The navigation text colour resource is passed to ResourceHelper when tinting is
            // enabled, otherwise -1; setLeftDrawable may then also apply its own colour filter if
            // the result is a BitmapDrawable.
            setLeftDrawable(drawableColorFilter
                    ? ResourceHelper.INSTANCE.getDrawable(leftIconId, ColorRes.color_navigation_text_color)
                    : ResourceHelper.INSTANCE.getDrawable(leftIconId, -1));
            // A left icon from XML also installs BackPressAction as the left handler; a right icon
            // from XML gets no handler here.
            setLeftClickListener(BackPressAction.INSTANCE);
        }
        if (rightIconId > 0) {
            setRightDrawable(drawableColorFilter
                    ? ResourceHelper.INSTANCE.getDrawable(rightIconId, ColorRes.color_navigation_text_color)
                    : ResourceHelper.INSTANCE.getDrawable(rightIconId, -1));
        }

        // FrameLayout skips onDraw by default; clearing this flag is what lets the divider be
        // painted.
        setWillNotDraw(false);
    }

    /**
     * Calls the stored right handler directly, passing the right container as its view, without
     * any real click; does nothing when no handler is set.
     */
    public final void invokeRightClickListener() {
        if (rightClickListener != null) {
            rightClickListener.invoke((FrameLayout) findCachedView(ResourceIds.fl_right_view));
        }
    }

    public HashMap viewCache;
    /**
     * Each id is looked up once and the result kept in viewCache. Entries are never removed, so
     * later calls return the first view found for that id, even after setLeftView or similar has
     * taken it out of the hierarchy. A null lookup is stored too, but get then returns null, so
     * findViewById runs again on each call.
     */
    public View findCachedView(int paramInt) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(paramInt);
        if (view == null) {
            view = findViewById(paramInt);
            viewCache.put(paramInt, view);
        }
        return view;
    }

    public final Function1<View, Unit> getLeftClickListener() {
        return (Function1<View, Unit>) this.leftClickListener;
    }

    /**
     * A non-null handler is wrapped in FunctionClickListener on the left container; a null one
     * clears the container's click listener. The right and center setters below follow the same
     * pattern.
     */
    public final void setLeftClickListener(Function1<? super View, Unit> listener) {
        this.leftClickListener = listener;
        ((FrameLayout) findCachedView(ResourceIds.fl_left_view)).setOnClickListener(this.leftClickListener != null
                ? new FunctionClickListener(this.leftClickListener)
                : (View.OnClickListener) this.leftClickListener);
    }

    public final Function1<View, Unit> getRightClickListener() {
        return (Function1<View, Unit>) this.rightClickListener;
    }

    public final void setRightClickListener(Function1<? super View, Unit> listener) {
        this.rightClickListener = listener;
        ((FrameLayout) this.findCachedView(ResourceIds.fl_right_view)).setOnClickListener(this.rightClickListener != null
                ? new FunctionClickListener(this.rightClickListener)
                : (View.OnClickListener) this.rightClickListener);
    }

    public final Function1<View, Unit> getCenterClickListener() {
        return (Function1<View, Unit>) this.centerClickListener;
    }

    public final void setCenterClickListener(Function1<? super View, Unit> listener) {
        this.centerClickListener = listener;
        ((FrameLayout) this.findCachedView(ResourceIds.fl_center_view)).setOnClickListener(this.centerClickListener != null
                ? new FunctionClickListener(this.centerClickListener)
                : (View.OnClickListener) this.centerClickListener);
    }

    public final Drawable getLeftDrawable() {
        return this.leftDrawable;
    }

    public final void setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        ImageView imgView = (ImageView) this.findCachedView(ResourceIds.iv_left_icon);
        if (imgView != null) {
            // Only BitmapDrawable instances are filtered, with SRC_ATOP, which keeps the bitmap's
            // alpha and paints the navigation text colour over it; other drawable types are shown
            // as given.
            if (leftDrawable != null && this.drawableColorFilter && leftDrawable instanceof BitmapDrawable) {
                leftDrawable.setColorFilter(ResourceHelper.INSTANCE.getColor(ColorRes.color_navigation_text_color), PorterDuff.Mode.SRC_ATOP);
            }

            imgView.setImageDrawable(leftDrawable);
        }

    }

    public final Drawable getRightDrawable() {
        return this.rightDrawable;
    }

    public final void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        ImageView imgView = (ImageView) this.findCachedView(ResourceIds.iv_right_icon);
        if (imgView != null) {
            if (rightDrawable != null && this.drawableColorFilter && rightDrawable instanceof BitmapDrawable) {
                rightDrawable.setColorFilter(ResourceHelper.INSTANCE.getColor(ColorRes.color_navigation_text_color), PorterDuff.Mode.SRC_ATOP);
            }

            imgView.setImageDrawable(rightDrawable);
        }

    }

    public final String getCenterText() {
        return this.centerText;
    }

    public final void setCenterText(String centerText) {
        this.centerText = centerText;
        TextView textView = (TextView) this.findCachedView(ResourceIds.tv_center_text);
        // If the inflated layout has no such view, only the field changes.
        if (textView != null) {
            textView.setText(this.centerText);
        }
    }

    public final View getLeftView() {
        // With no custom view set, this returns the left slot container itself rather than null.
        return this.leftView != null ? this.leftView : (View) this.findCachedView(ResourceIds.fl_left_view);
    }

    /**
     * A null argument clears the field but leaves the container's current children in place.
     * Otherwise all existing children, including the default icon, are removed and the view is
     * added at wrap_content (-2) size, aligned to start and vertically centred.
     */
    public final void setLeftView(View leftView) {
        this.leftView = leftView;
        if (this.leftView != null) {
            ((FrameLayout) this.findCachedView(ResourceIds.fl_left_view)).removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            ((FrameLayout) this.findCachedView(ResourceIds.fl_left_view)).addView(this.leftView, (android.view.ViewGroup.LayoutParams) layoutParams);
        }

    }

    public final View getRightView() {
        return this.rightView != null ? this.rightView : (View) this.findCachedView(ResourceIds.fl_right_view);
    }

    public final void setRightView(View rightView) {
        this.rightView = rightView;
        if (this.rightView != null) {
            ((FrameLayout) this.findCachedView(ResourceIds.fl_right_view)).removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            ((FrameLayout) this.findCachedView(ResourceIds.fl_right_view)).addView(this.rightView, (android.view.ViewGroup.LayoutParams) layoutParams);
        }

    }

    public final View getCenterView() {
        return this.centerView != null ? this.centerView : (View) this.findCachedView(ResourceIds.fl_center_view);
    }

    public final void setCenterView(View centerView) {
        this.centerView = centerView;
        if (this.centerView != null) {
            ((FrameLayout) this.findCachedView(ResourceIds.fl_center_view)).removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = Gravity.CENTER;
            ((FrameLayout) this.findCachedView(ResourceIds.fl_center_view)).addView(this.centerView, (android.view.ViewGroup.LayoutParams) layoutParams);
        }

    }

    public final boolean getHasDivider() {
        return this.hasDivider;
    }

    public final void setHasDivider(boolean hasDivider) {
        // Skips invalidation when the value is unchanged; postInvalidate also allows calls from a
        // thread other than the UI thread.
        if (this.hasDivider != hasDivider) {
            this.hasDivider = hasDivider;
            this.postInvalidate();
        }

    }

    public final Paint getDividerPaint() {
        return this.dividerPaint;
    }

    public final boolean getDrawableColorFilter() {
        return this.drawableColorFilter;
    }

    /**
     * The flag is only read by setLeftDrawable and setRightDrawable, so it affects icons passed in
     * later, not ones already shown.
     */
    public final void setDrawableColorFilter(boolean drawableColorFilter) {
        this.drawableColorFilter = drawableColorFilter;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw((Canvas) canvas);
        if (this.hasDivider && canvas != null) {
            // Fills the last pixel row, from y = height - 1 to height across the full width; on a
            // bar 144 pixels high the rectangle spans y 143 to 144.
            canvas.drawRect(0.0F, (float) (this.getHeight() - 1), (float) this.getWidth(), (float) this.getHeight(), this.dividerPaint);
        }
    }

    public Drawable leftDrawable;
    public Drawable rightDrawable;
    public String centerText;
    private Function1<? super View, Unit> leftClickListener;
    private Function1<? super View, Unit> rightClickListener;
    private Function1<? super View, Unit> centerClickListener;
    public View leftView;
    public View rightView;
    public View centerView;
    public boolean hasDivider;
    /**
     * Exposed through getDividerPaint so callers can change the divider colour after construction.
     */
    public final Paint dividerPaint;
    public boolean drawableColorFilter;

}
