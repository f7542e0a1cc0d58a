package app.popup2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissOnClick extends Lambda implements Function1 {
	public final VipPopupWindow popup;

	@Override
	public Object invoke(Object view) {
		// The clicked view is ignored; any click closes the popup through its own dismiss().
		popup.dismiss();
		return Unit.INSTANCE;
	}

	public DismissOnClick(VipPopupWindow popup) {
		super(1);
		this.popup = popup;
	}
}
