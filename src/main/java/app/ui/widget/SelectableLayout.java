/*
 * A horizontal row with a check area and a content container, where scrollX hides or reveals the
 * check area. The selectable flag picks the state: when true, scrollX is 0 and the container is
 * the row width less checkAreaWidth; when false, scrollX is checkAreaWidth (negated in RTL) and
 * the container spans the full width. slide flips the flag and moves between the two states.
 * Helper listeners and a posted runnable call refreshWidth and finalXOf once layout or animation
 * finishes. The checked state is mirrored in the check area's activated flag, which getChecked
 * reads, and a click on that area toggles it.
 */
package app.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.device.ResourceHelper;
import app.group.push.Dimens;
import app.group.push.Drawables;
import app.group.push.ResourceIds;
import app.group.push.ResourceLayouts;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SelectableLayout extends LinearLayout {
    /**
     * Resolved once per instance from a dimension resource; it serves both as the amount taken off
     * the container width and as the hidden scroll offset.
     */
    public final int checkAreaWidth = (int) ResourceHelper.INSTANCE.getDimension(Dimens.check_area_width);
    public View layoutView;
    public int layoutId;
    private boolean checked;
    public ObjectAnimator anim;
    public Function2<? super SelectableLayout, ? super Boolean, Unit> checkedListener;
    public boolean selectable = true;
    /**
     * Keys are boxed view ids; see findCachedView.
     */
    public HashMap viewCache;

    public SelectableLayout(Context context) {
        super(context, null, 0);
        super.setOrientation(HORIZONTAL);
        // Inflating with attachToRoot true adds the row's children to this layout, so the cached
        // lookups below can find them.
        LayoutInflater.from(context).inflate(ResourceLayouts.view_selectable_layout, this, true);

        View check = findCachedView(ResourceIds.v_check_icon);
        Intrinsics.checkNotNullExpressionValue(check, "v_check_icon");
        check.setBackground(ResourceHelper.INSTANCE.getDrawable(Drawables.drawable_check, -1));

        // Runs once on the first layout to set the container width and the initial scroll
        // position.
        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollOnLayoutListener(this));

        FrameLayout area = (FrameLayout) findCachedView(ResourceIds.fl_check_area);
        area.setOnClickListener(new CheckToggleClickListener(this));
    }

    private int getFinalX() {
        if (selectable) {
            // Both branches give 0, so a selectable row always rests at scrollX 0.
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ? 0 : 0;
        } else {
            boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            // For example, a checkAreaWidth of 48 gives 48 in LTR and -48 in RTL, scrolling the
            // check area off its side.
            return rtl ? -checkAreaWidth : checkAreaWidth;
        }
    }

    public final void slide(boolean slideLeft) {
        // A running slide is cancelled so that two animators never drive scrollX at once.
        if (anim != null && anim.isRunning()) {
            ObjectAnimator current = anim;
            if (current != null) current.cancel();
        }

        boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        int offset = rtl ? -checkAreaWidth : checkAreaWidth;
        // The flag flips before anything else, so from here on it names the target state.
        selectable ^= true;

        if (slideLeft) {
            // When hiding the check area, the container is widened to full width first so content
            // fills the space as the area scrolls away; narrowing waits for
            // SelectableAnimatorListener.
            if (!selectable) updateContainerWidth();
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollX",
                    selectable ? new int[]{offset, 0} : new int[]{0, offset});
            animator.setDuration(300L);
            animator.addListener(new SelectableAnimatorListener(this));
            animator.start();
            anim = animator;
        } else {
            // Without animation, the width and scroll position jump straight to the target state.
            updateContainerWidth();
            scrollTo(getFinalX(), 0);
        }
    }

    /**
     * refreshWidth and finalXOf expose updateContainerWidth and getFinalX to the helper listener
     * and runnable classes.
     */
    public static final void refreshWidth(SelectableLayout layout) {
        layout.updateContainerWidth();
    }

    public static final int finalXOf(SelectableLayout layout) {
        return layout.getFinalX();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that the container resize runs after the current layout pass instead of inside
        // onSizeChanged.
        post(new WidthRefreshRunnable(this));
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null lookup is stored too but reads back as null, so a missing id is searched again on
        // every call.
        View v = (View) viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    public final void updateContainerWidth() {
        // Skipped until the row has been measured, because with a width of 0 the selectable branch
        // would compute a negative container width.
        if (getWidth() <= 0) return;
        FrameLayout container = (FrameLayout) findCachedView(ResourceIds.fl_selectable_container);
        if (container != null) {
            if (selectable) {
                // The row's width less the check area. For example, 1080 - 48 gives
                // 1032.
                container.getLayoutParams().width = getWidth() - checkAreaWidth;
            } else {
                container.getLayoutParams().width = getWidth();
            }
            container.requestLayout();
        }
    }

    public final void setChecked(boolean value) {
        // Setting the same value again does nothing, so the listener fires only on an actual
        // change.
        if (checked != value) {
            checked = value;
            FrameLayout area = (FrameLayout) findCachedView(ResourceIds.fl_check_area);
            Intrinsics.checkNotNullExpressionValue(area, "fl_check_area");
            area.setActivated(checked);

            Function2<? super SelectableLayout, ? super Boolean, Unit> listener = checkedListener;
            if (listener != null) {
                FrameLayout area2 = (FrameLayout) findCachedView(ResourceIds.fl_check_area);
                Intrinsics.checkNotNullExpressionValue(area2, "fl_check_area");
                // The listener receives the activated state read back from the check area, which
                // equals the value just stored.
                boolean now = area2.isActivated();
                Unit unit = (Unit) listener.invoke(this, now);
            }
        }
    }

    public final boolean getChecked() {
        FrameLayout area = (FrameLayout) findCachedView(ResourceIds.fl_check_area);
        Intrinsics.checkNotNullExpressionValue(area, "fl_check_area");
        return area.isActivated();
    }

    public final Function2<SelectableLayout, Boolean, Unit> getCheckedListener() {
        return (Function2<SelectableLayout, Boolean, Unit>) checkedListener;
    }

    public final void setCheckedListener(Function2<? super SelectableLayout, ? super Boolean, Unit> listener) {
        checkedListener = listener;
    }

    public final View getLayoutView() { return layoutView; }

    public final void setLayoutView(View value) {
        // Null and the current view are ignored; any other value is stored as layoutView even when
        // it is not added below.
        if (value == null || Intrinsics.areEqual(value, layoutView)) return;
        layoutView = value;
        // only a view without a parent can be added to the container
        if (value.getParent() != null || Intrinsics.areEqual(value,
                (FrameLayout) findCachedView(ResourceIds.fl_selectable_container))) {
            return;
        }
        ((FrameLayout)findCachedView(ResourceIds.fl_selectable_container)).addView(value, -1, -2);
    }

    public final int getLayoutID() { return layoutId; }

    public final void setLayoutID(int value) {
        // An id of 0 or less leaves the layout unchanged.
        if (value > 0) {
            layoutId = value;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            ViewGroup container = (ViewGroup) findCachedView(ResourceIds.fl_selectable_container);
            // With attachToRoot true, inflate returns the container itself, so setLayoutView
            // stores the container and skips addView because the inflated children are already
            // attached.
            setLayoutView(inflater.inflate(layoutId, container, true));
        }
    }

    public final boolean getSelectable() { return selectable; }

    /**
     * Sets only the flag; the container width follows at the next updateContainerWidth call, and
     * the scroll position is not changed.
     */
    public final void setSelectable(boolean value) { selectable = value; }

    public final int getCHECK_AREA_WIDTH() { return checkAreaWidth; }

    public final ObjectAnimator getAnim() { return anim; }

    public final void setAnim(ObjectAnimator value) { anim = value; }
}
