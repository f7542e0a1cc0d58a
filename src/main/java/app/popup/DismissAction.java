/*
 * Kotlin one-argument function that dismisses its own dialog. It is the default for every handler
 * and the fallback after unhandled button clicks.
 */
package app.popup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissAction extends Lambda implements Function1 {
    public final MessageDialog dialog;

    @Override
    public Object invoke(Object it) {
        dialog.dismiss();
        // Unit is not Boolean.TRUE, so click listeners treat this as unhandled.
        return Unit.INSTANCE;
    }

    public DismissAction(MessageDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

}
