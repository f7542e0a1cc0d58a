/*
 * OK button listener: asks confirmHandler first and dismisses the dialog unless the handler
 * returns Boolean.TRUE.
 */
package app.popup;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override
    public final void onClick(View it) {
        // null, Unit and false all count as not handled.
        boolean handled = Boolean.TRUE.equals(this.dialog.confirmHandler.invoke(this.dialog));
        if (!handled) {
            this.dialog.dismissAction.invoke(this.dialog);
        }

    }

    public ConfirmClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

}
