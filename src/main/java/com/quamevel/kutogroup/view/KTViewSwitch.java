/*
 * Draws a pill-shaped on/off switch whose thumb position and colours follow a float offset between
 * 0 and 1. When the state changes, setChecked starts a 300 ms ValueAnimator from the current
 * offset to the target. setCheckedAnimated can snap the offset first so that no animation is
 * needed. onDraw reads offset on every pass to place the thumb and to blend the track and thumb
 * colours, mirroring the blend in right-to-left locales. The size is fixed at dp_32 by dp_16,
 * whatever the parent allows.
 */
package com.quamevel.kutogroup.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.device.ResourceHelper;
import app.group.push.ColorRes;
import app.group.push.Dimens;
import app.ui.widget.SwitchAnimatorListener;
import app.ui.widget.SwitchClickListener;
import app.ui.widget.SwitchOffsetListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Locale;

public final class KTViewSwitch extends View {
    public KTViewSwitch(Context context) {
        this(context, null, 0);
    }

    public KTViewSwitch(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public KTViewSwitch(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.circlePaint = new Paint();
        this.bgPaint = new Paint();
        circlePaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);
        // The view installs SwitchClickListener on itself in the constructor.
        this.setOnClickListener(new SwitchClickListener(this));
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        // Nothing happens when the state is unchanged; when the offset already equals the target,
        // only the field changes and no animator is started.
        if (this.checked != checked) {
            this.checked = checked;
            if ((double) this.offset != (double) this.offsetFor(this.checked)) {
                // A running animation is cancelled so the new one starts from the current,
                // possibly mid-way, offset; for example, reversing at 0.4 animates from 0.4 back
                // to the other end.
                if (this.animator != null && this.animator.isRunning()) {
                    ValueAnimator running = this.animator;
                    if (running != null) {
                        running.cancel();
                    }
                }

                this.animator = ValueAnimator.ofFloat(new float[]{this.offset, this.offsetFor(this.checked)});
                ValueAnimator animator = this.animator;
                if (animator != null) {
                    animator.setDuration(300L);
                    animator.addUpdateListener(new SwitchOffsetListener(this));
                    animator.addListener(new SwitchAnimatorListener(this));
                    animator.start();
                }
            }
        }
    }

    public final void setCheckedAnimated(boolean isOpen, boolean immediately) {
        // Snapping the offset to the target first leaves setChecked nothing to animate, so the
        // thumb jumps; with immediately false the 300 ms animation runs. The snap happens even if
        // the checked state does not change.
        if (immediately) {
            this.setOffset(this.offsetFor(isOpen));
        }

        this.setChecked(isOpen);
    }

    public final float getOffset() {
        return this.offset;
    }

    public final void setOffset(float offset) {
        this.offset = offset;
        this.invalidate();
    }

    // The "on" end of the track is on the right, mirrored for right-to-left locales.
    public final float offsetFor(boolean isOpen) {
        // getLayoutDirectionFromLocale returns 1, View.LAYOUT_DIRECTION_RTL, for right-to-left
        // locales. The result is on 1 and off 0 left to right, and on 0 and off 1 right to left.
        boolean rtlDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        boolean atStart = isOpen ? rtlDirection : !rtlDirection;
        return atStart ? 0.0F : 1.0F;
    }

    private Paint getCirclePaint() {
        Paint paint = this.circlePaint;
        // Inverting offset for right-to-left makes progress 1 whenever the switch is fully on,
        // whichever side the thumb is on. Each channel is a linear blend: at progress 0.25, an on
        // red of 200 and an off red of 40 give 200*0.25 + 40*0.75 = 80. Alpha is always 255.
        float progress = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1 ? 1.0F - this.offset : this.offset;
        paint.setColor(
                Color.argb(255,
                        (int) ((float) Color.red(circleOnColor) * progress + (float) Color.red(circleOffColor) * (1.0F - progress)),
                        (int) ((float) Color.green(circleOnColor) * progress +
                                (float) Color.green(circleOffColor) * (1.0F - progress)),
                        (int) ((float) Color.blue(circleOnColor) * progress + (float) Color.blue(circleOffColor) * (1.0F - progress)))
        );
        return paint;
    }

    private Paint getBgPaint() {
        Paint paint = this.bgPaint;
        // A stroke as wide as the view is high turns the line drawn in onDraw into a full-height
        // track.
        paint.setStrokeWidth((float) this.getHeight());
        float progress = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1 ? 1.0F - this.offset : this.offset;
        paint.setColor(
                Color.argb(255,
                        (int) ((float) Color.red(bgOnColor) * progress + (float) Color.red(bgOffColor) * (1.0F - progress)),
                        (int) ((float) Color.green(bgOnColor) * progress +
                                (float) Color.green(bgOffColor) * (1.0F - progress)),
                        (int) ((float) Color.blue(bgOnColor) * progress + (float) Color.blue(bgOffColor) * (1.0F - progress)))
        );
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw((Canvas) canvas);
        if (canvas != null) {
            // The track line runs from height/2 to width - height/2, and the two circles below
            // round its ends into a pill. height/2 is integer division done before the float cast.
            canvas.drawLine((float) (this.getHeight() / 2), (float) (this.getHeight() / 2),
                    (float) (this.getWidth() - this.getHeight() / 2), (float) (this.getHeight() / 2), this.getBgPaint());
        }

        if (canvas != null) {
            canvas.drawCircle((float) (this.getHeight() / 2), (float) (this.getHeight() / 2),
                    (float) (this.getHeight() / 2), this.getBgPaint());
        }

        if (canvas != null) {
            canvas.drawCircle((float) (this.getWidth() - this.getHeight() / 2), (float) (this.getHeight() / 2),
                    (float) (this.getHeight() / 2), this.getBgPaint());
        }
        if (canvas != null) {
            // The thumb centre moves from height/2 at offset 0 to width - height/2 at offset 1;
            // for a view 64 by 32 pixels, offset 0.5 puts it at 0.5*32 + 16 = 32.
            canvas.drawCircle(
                    this.offset * (float) (this.getWidth() - this.getHeight()) + (float) (this.getHeight() / 2),
                    (float) (this.getHeight() / 2),
                    (float) (this.getHeight() / 2),
                    this.getCirclePaint()
            );
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored; the view always reports dp_32 wide and dp_16 high.
        this.setMeasuredDimension(
                (int) ResourceHelper.INSTANCE.getDimension(Dimens.dp_32),
                (int) ResourceHelper.INSTANCE.getDimension(Dimens.dp_16));
    }

    public final Function2<KTViewSwitch, Boolean, Unit> getCheckStateListener() {
        return (Function2<KTViewSwitch, Boolean, Unit>) this.checkStateListener;
    }

    public final void setCheckStateListener(Function2<? super KTViewSwitch, ? super Boolean, Unit> listener) {
        this.checkStateListener = listener;
    }

    public final ValueAnimator getAnim() {
        return this.animator;
    }

    public final void setAnim(ValueAnimator anim) {
        this.animator = anim;
    }

    public boolean checked;
    /**
     * All four colours are resolved once per instance, when it is constructed.
     */
    public final int circleOffColor = ResourceHelper.INSTANCE.getColor(ColorRes.color_switch_circle_off);
    public final int circleOnColor = ResourceHelper.INSTANCE.getColor(ColorRes.color_switch_circle_on);
    public final int bgOffColor = ResourceHelper.INSTANCE.getColor(ColorRes.color_switch_bg_off);
    public final int bgOnColor = ResourceHelper.INSTANCE.getColor(ColorRes.color_switch_bg_on);
    public final Paint circlePaint;
    public final Paint bgPaint;
    public float offset;
    public ValueAnimator animator;
    public Function2<? super KTViewSwitch, ? super Boolean, Unit> checkStateListener;

    // Bit 2 of the mask means "immediately" was not given and defaults to true.
    public static void setCheckedAnimatedWithDefaults(KTViewSwitch switchView, boolean isOpen, boolean immediately, int mask) {
        // With mask 2, immediately becomes true even if false was passed; with mask 0, the given
        // value is kept.
        if ((mask & 2) != 0) {
            immediately = true;
        }

        switchView.setCheckedAnimated(isOpen, immediately);
    }
}
