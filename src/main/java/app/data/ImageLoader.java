package app.data;

import android.net.Uri;
import android.widget.ImageView;

import c.h.a.D;
import c.h.a.J;
import c.h.a.K;

/**
 * load image
 */
public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public final void loadImage(ImageView view, String url, int placeholder, boolean centerCrop) {
        D picasso = D.a(view.getContext());
        K requestCreator = picasso.a(Uri.parse(url));
        requestCreator.e = true;
        // A placeholder of 0 or below leaves the request without one.
        if (placeholder > 0) {
            if (!requestCreator.f) {
                throw new IllegalStateException("Already explicitly declared as no placeholder.");
            }
            if (placeholder == 0) {
                throw new IllegalArgumentException("Placeholder image resource invalid.");
            }
            if (requestCreator.k != null) {
                throw new IllegalStateException("Placeholder image already set.");
            }
            requestCreator.g = placeholder;
        }
        // Each call sets exactly one of the two crop flags. Each branch throws if the opposite
        // flag is already set.
        if (centerCrop) {
            J.a_2 data = requestCreator.c_4;
            if (!data.g) {
                data.f = true;
            } else {
                throw new IllegalStateException("Center crop can not be used after calling centerInside");
            }
        } else {
            J.a_2 data = requestCreator.c_4;
            if (!data.f) {
                data.g = true;
            } else {
                throw new IllegalStateException("Center inside can not be used after calling centerCrop");
            }
        }
        requestCreator.a(view, null);
    }

    // Applies the default arguments selected by the mask.
    public static void loadImage$default(ImageLoader loader, ImageView view, String url, int placeholder, boolean centerCrop, int mask) {
        // Bit 4 forces placeholder 0 and bit 8 forces centerCrop false. For example, mask 12 gives
        // no placeholder and the non-centerCrop branch.
        loader.loadImage(view, url, (mask & 4) != 0 ? 0 : placeholder, (mask & 8) != 0 ? false : centerCrop);
    }
}
