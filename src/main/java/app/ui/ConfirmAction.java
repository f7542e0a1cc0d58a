/*
 * Wraps a confirm action so that running it first sets VipStatus.boosterShown. From then on,
 * ConfirmDialogCallback runs confirms itself instead of handing them to the booster view.
 */
package app.ui;

import app.vip.VipStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmAction extends Lambda implements Function0 {

    public final Function0 confirm;

    public ConfirmAction(Function0 confirm) {
        super(0);
        this.confirm = confirm;
    }

    @Override
    public Unit invoke() {
        VipStatus.boosterShown = true;
        this.confirm.invoke();
        return Unit.INSTANCE;
    }
}
