/*
 * Confirm handler of PromoCodeDialog. It reads the typed code from the dialog's custom view,
 * decodes and redeems it through PromoCode, and shows a success or warning toast.
 */
package app.popup2;

import android.view.View;
import android.widget.EditText;

import app.jsonlog.ToastHelper;
import app.model.PromoCode;
import app.popup.MessageDialog;
import app.ui.ViewIds;
import com.quamevel.kutogroup.view.KTViewInput;
import com.quamevel.vpn.tm.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PromoCheckCallback extends Lambda implements Function1 {
    public final PromoCodeDialog dialog;

    public PromoCheckCallback(PromoCodeDialog promoCodeDialog) {
        super(1);
        this.dialog = promoCodeDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((MessageDialog) obj) != null) {
            View view = this.dialog.customView;
            // If the custom view or the input field is missing, the redeem and the toast are
            // skipped without notice, and the result is still false.
            if (view != null) {
                // The input is looked up by id in the dialog's own view, and its text is used as
                // typed, without trimming.
                EditText editText = (KTViewInput) view.findViewById(ViewIds.vi_promo_code);
                if (editText != null) {
                    String code = editText.getText().toString();
                    ToastHelper toastHelper;
                    int messageId;
                    if (PromoCode.decode(code).redeem()) {
                        toastHelper = ToastHelper.instance;
                        messageId = R.string.str_global_done;
                    } else {
                        toastHelper = ToastHelper.instance;
                        messageId = R.string.str_promo_warning;
                    }
                    toastHelper.showToast(messageId);
                }
            }
            // Every non-null dialog yields Boolean false; a null one hits the Kotlin null check,
            // which throws.
            return false;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
