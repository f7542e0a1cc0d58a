/*
 * Draws a bitmap copy of a view into an ImageView placed over a FrameLayout container, then moves
 * that copy by offsets from where it started. attachSnapshot must run first: it records the view's
 * screen position in startX and startY, sets the image and adds the image view with matching
 * margins. animateFlight then drives a 300 ms animation from 0 to 1 and hands the overlay, the
 * target view and the callback to PositionUpdateListener and RemoveViewOnEndListener.
 * updatePosition turns a shift into new margins relative to the start point. In right-to-left
 * locales every X value is a right margin measured from the right edge.
 */
package app.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.device.BitmapUtils;
import app.support.KtApi;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSnapshotOverlay {

    public final FrameLayout container;
    public ImageView imageView;
    public int startX;    /* 动画起始 X 位置 */
    public int startY;    /* 动画起始 Y 位置 */
    public int offsetX;   /* 当前左上角 X 位置 */
    public int offsetY;   /* 当前左上角 Y 位置 */

    public ImageSnapshotOverlay(FrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");
        this.container = container;
        // The image view shares the container's context and stays detached until attachSnapshot
        // adds it.
        imageView = new ImageView(this.container.getContext());
    }

    public final void updatePosition(int fshifx, int fshify) {
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // X is mirrored in RTL so that a positive shift moves right in both directions; for
        // example, startX 780 and a shift of 100 give a right margin of 680 in RTL or a left
        // margin of 880 otherwise.
        offsetX = isRtl ? startX - fshifx : startX + fshifx;
        offsetY = startY + fshify;
        ViewGroup.LayoutParams w = imageView.getLayoutParams();
        // The params are null until attachSnapshot adds the view, so only the offsets are stored;
        // the cast relies on the FrameLayout params that attachSnapshot installs.
        if (w != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)w;
            params.topMargin = offsetY;
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                params.rightMargin = offsetX;
            } else {
                params.leftMargin = offsetX;
            }
        }
        imageView.requestLayout();
    }

    public final void animateFlight(View target, Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(target, "view");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Only the animated fraction from 0 to 1 comes from here; the listeners turn it into
        // positions for target.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(300);
        anim.addUpdateListener(new PositionUpdateListener(this, target, listener));
        anim.addListener(new RemoveViewOnEndListener(this, target, listener));
        anim.start();
    }

    public final void attachSnapshot(View source, int origTop) {
        Intrinsics.checkNotNullParameter(source, "view");
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // In RTL, X is measured from the screen's right edge. For example, widthPixels 1080,
        // screenX(source) 100 and width 200 give 780.
        offsetX = isRtl
                ? KtApi.getContext().getResources().getDisplayMetrics().widthPixels - screenX(source) - source.getWidth()
                : screenX(source);
        // Y is relative to the top the caller passes; for example, a screen Y of 500 with origTop
        // 200 gives a top margin of 300.
        offsetY = screenY(source) - origTop;
        startX = offsetX;
        startY = offsetY;

        Bitmap bmp = BitmapUtils.viewToBitmap(BitmapUtils.INSTANCE, source, null, 0, 0, 14);
        imageView.setImageBitmap(bmp);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(source.getWidth(), source.getHeight());
        params.topMargin = startY;
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            params.rightMargin = startX;
        } else {
            params.leftMargin = startX;
        }
        // Adding a view that already has a parent throws IllegalStateException, so repeated calls
        // reuse the image view that is already attached.
        if (imageView.getParent() == null) {
            container.addView(imageView, params);
        }
    }

    /** The view's left edge on screen. */
    public static int screenX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    /** The view's top edge on screen. */
    public static int screenY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
