/*
 * Runs later on a handler to show the soft keyboard for the hostname input inside the dialog's
 * custom view.
 */
package app.ui;

import android.view.View;

import app.device.KeyboardUtils;
import app.popup.MessageDialog;

import com.quamevel.kutogroup.view.KTViewInput;

public final class ShowHostnameInputTask implements Runnable {
    public final MessageDialog $dialog;

    public ShowHostnameInputTask(MessageDialog messageDialog) {
        this.$dialog = messageDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
        View view = this.$dialog.customView;
        // customView must be set before this runs; when it is null, this throws a
        // NullPointerException rather than skipping.
        if (view != null) {
            keyboardUtils.showKeyboard((KTViewInput) view.findViewById(ViewIds.vi_add_hostname));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
