/*
 * Builds one settings row: a horizontal LinearLayout that inflates a title, a description, a
 * trailing icon, a KTViewSwitch and a red-point view, then styles them from XML attributes.
 * Children are found through a per-instance id cache. The row attaches SettingsClickListener to
 * itself only when the action attribute made the switch visible. A one-pixel divider is drawn
 * along the bottom on every pass, and the setters forward text, check state and listeners to the
 * matching child.
 */
package com.quamevel.kutogroup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.ResourceHelper;
import app.group.push.ColorRes;
import app.group.push.Dimens;
import app.group.push.Drawables;
import app.group.push.ResourceIds;
import app.group.push.ResourceLayouts;
import app.group.push.Styleables;
import app.ui.widget.SettingsClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;

public final class KTViewSettings extends LinearLayout {
    public KTViewSettings(Context context) {
        this(context, null, 0);
    }

    public KTViewSettings(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public KTViewSettings(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.dividerPaint = new Paint();
        dividerPaint.setColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_divider_color));
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Padding.
        int padding = (int) ResourceHelper.INSTANCE.getDimension(Dimens.global_padding);
        // Global padding is applied at start and end only, relative to the layout direction, with
        // none vertically.
        this.setPaddingRelative(padding, 0, padding, 0);

        // Inflate view.
        LayoutInflater.from(context).inflate(ResourceLayouts.view_settings_item, this, true);

        // Default text color.
        ((TextView) findCachedView(ResourceIds.tv_settings_title)).setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_text_default));
        ((TextView) findCachedView(ResourceIds.tv_settings_desc)).setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_text_sub));

        TypedArray ta = context.obtainStyledAttributes(attributeSet, Styleables.KTViewSettings);
        int size = ta.getIndexCount();
        // 遍历属性
        for (int i = 0; i < size; i++) {
            int attr = ta.getIndex(i);
            if (attr == Styleables.KTViewSettings_action) {
                // Action 1 sets the right-arrow drawable, tinted with the default text colour, on
                // the icon; 2 makes the switch visible; any other value, including the default 0,
                // changes nothing.
                switch (ta.getInt(attr, 0)) {
                    case 1:
                        ((ImageView) findCachedView(ResourceIds.iv_settings_icon)).setImageDrawable(ResourceHelper.INSTANCE.getDrawable(
                                Drawables.ic_settings_right_arrow,
                                ColorRes.color_text_default));
                        break;
                    case 2:
                        ((KTViewSwitch) findCachedView(ResourceIds.sw_settings_switch)).setVisibility(View.VISIBLE);
                        break;
                }
            } else if (attr == Styleables.KTViewSettings_title) {
                ((TextView) findCachedView(ResourceIds.tv_settings_title)).setText(ResourceHelper.INSTANCE.getString(ta.getResourceId(attr, 0)));
            } else if (attr == Styleables.KTViewSettings_desc) {
                ((TextView) findCachedView(ResourceIds.tv_settings_desc)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(ResourceIds.tv_settings_desc)).setText(ResourceHelper.INSTANCE.getString(ta.getResourceId(attr, 0)));
            }
        }
        ta.recycle();

        setWillNotDraw(false);
        // Checked after the loop, so only rows whose action attribute showed the switch get the
        // row-level listener.
        if (((KTViewSwitch) findCachedView(ResourceIds.sw_settings_switch)).getVisibility() == View.VISIBLE) {
            this.setOnClickListener(new SettingsClickListener(this));
        }
    }

    /**
     * Same caching rules as the KTViewNavigation lookup: entries are never cleared, and null
     * results are looked up again on each call.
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

    public final void setTitle(String title) {
        TextView titleView = (TextView) this.findCachedView(ResourceIds.tv_settings_title);
        titleView.setText((CharSequence) title);
    }

    public final void setDesc(String desc) {
        TextView descView = (TextView) this.findCachedView(ResourceIds.tv_settings_desc);
        descView.setVisibility(View.VISIBLE);
        descView.setText((CharSequence) desc);
    }

    public final void setSwitchChecked(boolean isOpen) {
        // Defaults immediately to true, so the switch jumps to its new position without animating.
        setSwitchChecked(isOpen, true);
    }

    public final void setSwitchChecked(boolean isOpen, boolean immediately) {
        ((KTViewSwitch) this.findCachedView(ResourceIds.sw_settings_switch)).setCheckedAnimated(isOpen, immediately);
    }

    public final boolean isChecked() {
        return ((KTViewSwitch) this.findCachedView(ResourceIds.sw_settings_switch)).getChecked();
    }

    public final Paint getDividerPaint() {
        return dividerPaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw((Canvas) canvas);
        if (canvas != null) {
            // Unlike the navigation bar, this divider has no toggle and is drawn on every pass, on
            // the last pixel row.
            canvas.drawRect(0.0F, (float) (getHeight() - 1), (float) ((0.0F + getWidth())),
                    (float) (getHeight()), dividerPaint);
        }
    }

    public final void setCheckStateListener(Function2<? super KTViewSwitch, ? super Boolean, Unit> listener) {
        KTViewSwitch switchView = (KTViewSwitch) this.findCachedView(ResourceIds.sw_settings_switch);
        if (switchView != null) {
            // When the switch view is absent, the listener is dropped without error.
            switchView.setCheckStateListener(listener);
        }

    }

    public final void setRedPoint(boolean visible) {
        View redPoint = (View) this.findCachedView(ResourceIds.v_red_point);
        // Hiding uses GONE, so the red point then takes no layout space.
        redPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public HashMap viewCache;
    public final Paint dividerPaint;

    // Bit 2 of the mask means "immediately" was not given and defaults to true.
    public static void setSwitchChecked$default(KTViewSettings settings, boolean isOpen, boolean immediately, int mask) {
        // With mask 2, immediately becomes true even if false was passed; with mask 0, the given
        // value is kept.
        if ((mask & 2) != 0) {
            immediately = true;
        }

        settings.setSwitchChecked(isOpen, immediately);
    }
}
