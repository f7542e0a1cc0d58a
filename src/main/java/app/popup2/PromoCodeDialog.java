/*
 * Builds the promo-code dialog. It inflates the input layout, sets the input's hint and
 * background, and wires the scan icon to a camera-permission request. It then installs
 * PromoCheckCallback to redeem the code on confirm. customView is set before the handler is
 * installed, and the callback reads the code from that view.
 */
package app.popup2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.device.ResourceHelper;
import app.popup.MessageDialog;
import app.ui.ViewIds;
import com.quamevel.kutogroup.view.KTViewInput;
import com.quamevel.vpn.tm.R;

public final class PromoCodeDialog extends MessageDialog {
    public PromoCodeDialog(Activity activity) {
        super(activity);
        if (activity != null) {
            View view = View.inflate(activity, R.layout.ai, null);
            KTViewInput hintInput = (KTViewInput) view.findViewById(ViewIds.vi_promo_code);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hintInput, "vi_promo_code");
            hintInput.setHint(ResourceHelper.INSTANCE.getString2(R.string.str_promo_input_code));
            KTViewInput backgroundInput = (KTViewInput) view.findViewById(ViewIds.vi_promo_code);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(backgroundInput, "vi_promo_code");
            backgroundInput.setBackground(ResourceHelper.INSTANCE.getDrawable(R.drawable.drawable_input_bg, -1));
            ((ImageView) view.findViewById(ViewIds.iv_promo_code_scan)).setOnClickListener(new ScanClickListener(this, activity));
            this.customView = view;
            confirmHandler = new PromoCheckCallback(this);
            return;
        }
        // A null activity throws through the Kotlin null check before any view is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "activity");
        throw null;
    }
}
