/*
 * Loads a URL into an ImageView with Picasso, sized with fit() to the view, with an optional
 * placeholder resource and a choice of center-crop or center-inside scaling.
 */
package app.data;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * load image
 */
public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public final void loadImage(ImageView view, String url, int placeholder, boolean centerCrop) {
        RequestCreator requestCreator = Picasso.with(view.getContext()).load(Uri.parse(url)).fit();
        // Only a positive resource id is applied. With 0, the default, no placeholder is set.
        if (placeholder > 0) {
            requestCreator.placeholder(placeholder);
        }
        // Each call sets exactly one of the two crop modes.
        if (centerCrop) {
            requestCreator.centerCrop();
        } else {
            requestCreator.centerInside();
        }
        // Passing a null callback means neither success nor failure is reported back.
        requestCreator.into(view, null);
    }

    // Applies the default arguments selected by the mask.
    public static void loadImage$default(ImageLoader loader, ImageView view, String url, int placeholder, boolean centerCrop, int mask) {
        // Mask bit 4 is the placeholder and bit 8 is centerCrop, so with both defaulted the call
        // uses no placeholder and centerInside().
        loader.loadImage(view, url, (mask & 4) != 0 ? 0 : placeholder, (mask & 8) != 0 ? false : centerCrop);
    }
}
