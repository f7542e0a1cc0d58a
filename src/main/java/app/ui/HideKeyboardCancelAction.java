/*
 * A one-argument Kotlin function, used as a MessageDialog callback. It hides the keyboard for the
 * host input in the dialog captured at construction and always returns false.
 */
package app.ui;

import android.view.View;

import app.device.KeyboardUtils;
import app.popup.MessageDialog;

import com.quamevel.kutogroup.view.KTViewInput;

public final class HideKeyboardCancelAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MessageDialog $dialog;

    public HideKeyboardCancelAction(MessageDialog messageDialog) {
        // Arity 1, matching Function1.
        super(1);
        this.$dialog = messageDialog;
    }

    @Override // e.g.a.b_2
    public Object invoke(Object obj) {
        // The passed dialog must be non-null or this throws; after that check only the captured
        // $dialog is used.
        if (((MessageDialog) obj) == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
            throw null;
        }
        // customView can be null when no layout was set, and then the keyboard is left alone; the
        // result is always false.
        View view = this.$dialog.customView;
        if (view != null) {
            KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
            // The input is found by vi_add_hostname under customView, the same input that saveHost
            // reads and clears focus from.
            keyboardUtils.hideKeyboard((KTViewInput) view.findViewById(ViewIds.vi_add_hostname));
        }
        return false;
    }
}
