/*
 * Single-line text input with a close icon at its end edge: right in left-to-right layouts, left
 * in right-to-left ones. Touch handling records where a gesture began and whether it drifted past
 * the touch slop; a tap that starts and stays in the icon strip clears the text. Releasing the
 * back key before the IME handles it calls an optional callback. An optional XML filter string
 * becomes the only input filter, and a ClearButtonWatcher is attached to text changes.
 */
package com.quamevel.kutogroup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import app.support.KtApi;
import app.device.ResourceHelper;
import app.group.push.ColorRes;
import app.group.push.Dimens;
import app.group.push.Drawables;
import app.group.push.Styleables;
import app.ui.widget.CharacterFilter;
import app.ui.widget.ClearButtonWatcher;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class KTViewInput extends EditText {
    /**
     * X of the last ACTION_DOWN, starting at -1. Both the clear tap and the consume check use this
     * down position, not the current one.
     */
    public float lastX;
    /**
     * Set once horizontal movement since the down event exceeds touchSlop; it cancels the clear on
     * ACTION_UP.
     */
    public boolean moving;
    public final int touchSlop;
    /**
     * Width in pixels (32dp) of the strip at the icon edge where touches are treated as icon taps.
     */
    public final float clickDimension;
    /**
     * A 12dp square close icon with bounds fixed in the constructor.
     */
    public Drawable closeDrawable;
    public Function0<Unit> onKeyboardHideListener;

    public KTViewInput(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    /**
     * Replaces any existing input filters with one CharacterFilter built from the string.
     */
    public final void setInputFilter(String filter) {
        CharacterFilter[] filters = new CharacterFilter[]{new CharacterFilter(filter)};
        this.setFilters(filters);
    }

    public KTViewInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final int getTouchSlop() {
        return this.touchSlop;
    }

    public final float getClickDimension() {
        return this.clickDimension;
    }

    public final Drawable getCloseDrawable() {
        return this.closeDrawable;
    }

    public final void setCloseDrawable(Drawable drawable) {
        this.closeDrawable = drawable;
    }

    public final float getLastX() {
        return this.lastX;
    }

    public final void setLastX(float x) {
        this.lastX = x;
    }

    public final void setMoving(boolean moving) {
        this.moving = moving;
    }

    public final Function0<Unit> getOnKeyboardHideListener() {
        return this.onKeyboardHideListener;
    }

    public final void setOnKeyboardHideListener(Function0<Unit> listener) {
        this.onKeyboardHideListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back key released while the keyboard is shown
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_UP) {
            Function0<Unit> listener = this.onKeyboardHideListener;
            if (listener != null) {
                listener.invoke();
            }
        }

        // The callback does not consume the key; the default pre-IME handling still runs, and the
        // callback fires once per press because only ACTION_UP triggers it.
        return super.onKeyPreIme(keyCode, event);
    }

    public KTViewInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(KtApi.companion.getContext());
        // The slop comes from the application context's ViewConfiguration, scaled to pixels.
        this.touchSlop = configuration.getScaledTouchSlop();
        this.lastX = -1.0F;
        this.clickDimension = ResourceHelper.INSTANCE.getDimension(Dimens.dp_32);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setCursorVisible(true);
        // center vertical
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Plain text without suggestions, limited to one line by setMaxLines.
        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        this.setMaxLines(1);
        this.setCompoundDrawablePadding((int) ResourceHelper.INSTANCE.getDimension(Dimens.global_small_padding));
        this.setTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_text_default));
        this.setHintTextColor(ResourceHelper.INSTANCE.getColor(ColorRes.color_text_disable));
        Drawable closeIcon = ResourceHelper.INSTANCE.getDrawable(Drawables.ic_input_close, ColorRes.color_text_default);
        // A missing drawable raises a NullPointerException from throw null.
        if (closeIcon == null) {
            throw null;
        } else {
            int width = (int) ResourceHelper.INSTANCE.getDimension(Dimens.dp_12);
            int height = (int) ResourceHelper.INSTANCE.getDimension(Dimens.dp_12);
            closeIcon.setBounds(0, 0, width, height);
            this.closeDrawable = closeIcon;
            this.addTextChangedListener(new ClearButtonWatcher(this));
            if (context == null) {
                throw null;
            }
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.KTViewInput);
            String string = typedArray.getString(Styleables.KTViewInput_filter);
            // Null or empty filter strings leave the default filters in place.
            if (string != null && string.length() > 0) {
                this.setInputFilter(string);
            }

            typedArray.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            throw null;
        }
        switch (event.getAction()) {
            // Case 0 is ACTION_DOWN, which starts a gesture: it stores the x and clears the moving
            // flag.
            case 0:
                this.lastX = event.getX();
                this.moving = false;
                break;
            case 1:
                // A tap on the close icon clears the text
                if (!this.moving && (
                        this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL && lastX < clickDimension
                                || this.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR
                                && lastX > (this.getWidth() - clickDimension)
                )) {
                    this.setText("");
                }
                break;
            case 2:
                // Drift is measured from the down x, not from the previous move event.
                if (Math.abs(event.getX() - lastX) > touchSlop) {
                    moving = true;
                }
                break;
        }

        // This checks the icon's edge, left in RTL and right otherwise. Touches starting there are
        // consumed and never reach EditText.
        if (this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? lastX < clickDimension : lastX > this.getWidth() - clickDimension) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
