package app.popup2;

import android.widget.Toast;

import app.device.ResourceHelper;
import app.support.KtApi;

import com.quamevel.vpn.tm.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultHandler extends Lambda implements Function1 {
	public final VipPopupWindow popup;

	@Override
	public Object invoke(Object o) {
		com.android.billingclient.api.Purchase result = (com.android.billingclient.api.Purchase) o;

		// Acts only while the popup is still showing and result is auto-renewing; otherwise it returns
		// with no effect.
		if (popup.isShowing() && result.isAutoRenewing()) {
			/* 若購買成功就關閉頁面popup view & show success hint. */
			popup.dismiss();

			String msg = ResourceHelper.INSTANCE.getString(R.string.str_vip_sub_success);
			Toast hint = Toast.makeText(
				KtApi.getContext(),
				msg,
				Toast.LENGTH_SHORT
			);

			hint.show();
		}

		return Unit.INSTANCE;
	}

	public PurchaseResultHandler(VipPopupWindow popup) {
		super(1);
		this.popup = popup;
	}
}
