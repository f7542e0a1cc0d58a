/*
 * Each invoke makes a new ImageView on the owning LuckyDrawPopup's activity, showing the
 * lucky-draw placeholder drawable. Nothing is cached here.
 */
package app.popup2;

import android.widget.ImageView;

import com.quamevel.vpn.tm.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderImageFactory extends Lambda<ImageView> implements Function0<ImageView> {
    public final LuckyDrawPopup owner;

    @Override
    public ImageView invoke() {
        ImageView imageView = new ImageView(this.owner.activity);
        imageView.setImageResource(R.drawable.ic_luck_draw_placeholder);
        return imageView;
    }

    public PlaceholderImageFactory(LuckyDrawPopup luckyDrawPopup) {
        super(0);
        this.owner = luckyDrawPopup;
    }
}
