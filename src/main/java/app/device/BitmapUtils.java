/*
 * Renders a View or a Drawable into a new Bitmap, optionally resized, through the shared INSTANCE.
 * Both instance methods draw onto a Canvas backed by a fresh bitmap. viewToBitmap captures the
 * view at its measured size and then rescales the capture with a Matrix. drawableToBitmap sizes
 * the target first and stretches the drawable to fill it. The static overloads that take a mask
 * swap chosen arguments for defaults before delegating.
 */
package app.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 封装了View，以及Drawable和Bitmap之间的相互转换函数
 */
public final class BitmapUtils {
    /**
     * Set once in the static initializer; the class holds no other state, so every call can share
     * it.
     */
    public static final BitmapUtils INSTANCE;

    /**
     * 将{@code view} 转为Bitmap.
     *
     * @param view       视图
     * @param width      生成的Bitmap宽度,小于等于0时 为原来的View宽度
     * @param height     生成的Bitmap高度,小于等于0时 为原来的View高度
     * @param config     像素模式,参考{@link Bitmap.Config}
     *
     * @return 转为Bitmap
     */
    public final Bitmap viewToBitmap(@NotNull View view,
                                     @NotNull Bitmap.Config config,
                                     int width,
                                     int height) {
        // The capture uses the measured size, so the view must already be measured;
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), config);
        Canvas canvas = new Canvas(b);
        view.draw(canvas);
        // Scaling is skipped only when both sizes are negative. A zero in either one still takes
        // the scaling path, where it becomes the capture's own size with scale 1.
        if (width < 0 && height < 0) {
            return b;
        } else {
            if (width <= 0) {
                width = b.getWidth();
            }

            if (height <= 0) {
                height = b.getHeight();
            }

            int srcWidth = b.getWidth();
            int srcHeight = b.getHeight();

            Matrix matrix = new Matrix();
            // Factors map the capture onto the target size. For example, a 200x100 capture with
            // width 100 and height -1 gets height 100 and factors 0.5 and 1.0, giving 100x100,
            // sampled without filtering.
            matrix.postScale((float)width / (float)b.getWidth(), (float)height / (float)b.getHeight());
            Bitmap scaledBitmap = Bitmap.createBitmap(b, 0, 0, srcWidth, srcHeight, matrix, false);
            // The full-size capture is recycled and never returned.
            b.recycle();
            return scaledBitmap;
        }

    }

    /**
     * 将{@code Drawable} 转为Bitmap.
     *
     * @param drawable  Drawable对象
     * @param width     生成的Bitmap宽度,<=0时为Drawable宽度{@link Drawable#getIntrinsicWidth()},
     *                  若Drawable的宽度或高度<=0则为1
     * @param height    生成的Bitmap高度,<=0时为Drawable高度{@link Drawable#getIntrinsicHeight()},
     *                  若Drawable的宽度或高度<=0则为1
     * @param config    像素模式,参考{@link Bitmap.Config}
     *
     * @return 转为的Bitmap
     */
    public final Bitmap drawableToBitmap(@Nullable Drawable drawable,
                                         int width,
                                         int height,
                                         @NotNull Bitmap.Config config) {
        Bitmap bitmap;
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable && (width <= 0 || height <= 0)) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
            return bitmap;
        } else {
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(width, height, config);
            } else if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
                bitmap = Bitmap.createBitmap(width, height, config);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, config);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole canvas, so the drawable stretches to the chosen size; this
            // also changes the drawable's bounds for later draws.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    static {
        BitmapUtils utils = new BitmapUtils();
        INSTANCE = utils;
    }

    // Applies the default arguments selected by the bits of mask.
    public static Bitmap drawableToBitmap(BitmapUtils instance, Drawable drawable, int width, int height, Bitmap.Config config, int mask) {
        // Bit 2 defaults width, bit 4 height and bit 8 config. For example, mask 6 passes width 0
        // and height 0, which selects the intrinsic size.
        if ((mask & 2) != 0) {
            width = 0;
        }
        if ((mask & 4) != 0) {
            height = 0;
        }
        if ((mask & 8) != 0) {
            config = Bitmap.Config.ARGB_8888;
        }
        return instance.drawableToBitmap(drawable, width, height, config);
    }

    // Applies the default arguments selected by the bits of mask.
    public static Bitmap viewToBitmap(BitmapUtils instance, View view, Bitmap.Config config, int width, int height, int mask) {
        // Bit 2 defaults config to ARGB_8888. Setting both bits 4 and 8 makes width and height -1,
        // which returns the capture unscaled.
        if ((mask & 2) != 0) {
            config = Bitmap.Config.ARGB_8888;
        }
        if ((mask & 4) != 0) {
            width = -1;
        }
        if ((mask & 8) != 0) {
            height = -1;
        }
        return instance.viewToBitmap(view, config, width, height);
    }
}
