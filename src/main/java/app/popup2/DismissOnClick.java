/*
 * A click callback that ignores the clicked view, dismisses the given VipPopupWindow and returns
 * Unit as a Kotlin function.
 */
package app.popup2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissOnClick extends Lambda<Unit> implements Function1<View, Unit> {
	public final VipPopupWindow popup;

	@Override
	public Unit invoke(View view) {
		popup.dismiss();
		return Unit.INSTANCE;
	}

	public DismissOnClick(VipPopupWindow popup) {
		super(1);
		this.popup = popup;
	}
}
