package c.h.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * Bitmap that fades in over the previous drawable for 200 ms unless loaded from MEMORY or noFade.
 */
public final class F extends BitmapDrawable {
    /**
     * Shared by all instances, so its color is set before each path.
     */
    public static final Paint a = new Paint();
    public int h = 255;
    public boolean g;
    public final boolean b;
    public final float c_4;
    public final D.b_2 d;
    public Drawable e;
    public long f;

    @Override
    public void draw(Canvas canvas) {
        if (this.g) {
            // 100 ms after start gives 0.5, so alpha 255 draws at 127.
            float progress = ((float) (SystemClock.uptimeMillis() - this.f)) / 200.0f;
            if (progress >= 1.0f) {
                // Drops the old drawable once the fade ends so it is no longer drawn.
                this.g = false;
                this.e = null;
                super.draw(canvas);
            } else {
                Drawable drawable = this.e;
                if (drawable != null) {
                    drawable.draw(canvas);
                }
                // Calls super so the override does not overwrite h or change the old drawable; h
                // is restored after.
                super.setAlpha((int) (((float) this.h) * progress));
                super.draw(canvas);
                super.setAlpha(this.h);
                int sdkInt = Build.VERSION.SDK_INT;
            }
        } else {
            super.draw(canvas);
        }
        // Debug marker in the top-left corner, 16 dp white under 15 dp in the source's color, e.g.
        // 32 and 30 px at density 2.
        if (this.b) {
            a.setColor(-1);
            canvas.drawPath(a(new Point(0, 0), (int) (this.c_4 * 16.0f)), a);
            a.setColor(this.d.e);
            canvas.drawPath(a(new Point(0, 0), (int) (this.c_4 * 15.0f)), a);
        }
    }

    public F(Context context, Bitmap bitmap, Drawable drawable, D.b_2 loadedFrom, boolean noFade, boolean debugging) {
        super(context.getResources(), bitmap);
        this.b = debugging;
        this.c_4 = context.getResources().getDisplayMetrics().density;
        this.d = loadedFrom;
        // Memory hits and noFade draw at once, with no old drawable kept.
        if (loadedFrom != D.b_2.MEMORY && !noFade) {
            this.e = drawable;
            this.g = true;
            this.f = SystemClock.uptimeMillis();
        }
    }

    /**
     * Right triangle with both legs of size from the point; the fill closes the path.
     */
    public static Path a(Point point, int size) {
        Point point2 = new Point(point.x + size, point.y);
        Point point3 = new Point(point.x, point.y + size);
        Path path = new Path();
        path.moveTo((float) point.x, (float) point.y);
        path.lineTo((float) point2.x, (float) point2.y);
        path.lineTo((float) point3.x, (float) point3.y);
        return path;
    }

    public static void a(ImageView imageView, Context context, Bitmap bitmap, D.b_2 loadedFrom, boolean noFade, boolean debugging) {
        Drawable drawable = imageView.getDrawable();
        // Stops the old animation before it becomes the fade's background.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        imageView.setImageDrawable(new F(context, bitmap, drawable, loadedFrom, noFade, debugging));
    }

    public static void a(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getDrawable()).start();
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        Drawable drawable = this.e;
        // Keeps the old drawable in the same bounds so it sits under the new bitmap during the
        // fade.
        if (drawable != null) {
            drawable.setBounds(rect);
        }
        super.onBoundsChange(rect);
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored so draw can restore it after fading.
        this.h = alpha;
        Drawable drawable = this.e;
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = this.e;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}
