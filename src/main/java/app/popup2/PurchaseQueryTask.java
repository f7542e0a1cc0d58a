package app.popup2;

import android.text.TextUtils;

import app.billing.BillingManager;
import app.billing.SkuQueryListener;
import app.jsonlog.Logger;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Queries subscription details for one product id and hands the result list to
 * BillingFlowLauncher.
 */
public final class PurchaseQueryTask extends Lambda implements Function0 {
	public final VipPopupWindow popup;
	public final String productId;

	@Override
	public Object invoke() {
		BillingManager manager = BillingManager.getInstance();
		ArrayList<String> suggestedSkuList = CollectionsKt.arrayListOf(new String[]{productId});
		BillingFlowLauncher launcher = new BillingFlowLauncher(this);
		c.a.a.a.f_2 client = manager.billingClient;
		// When not ready it only logs; the launcher never runs, so no toast appears either.
		if (!client.a()) {
			Logger.INSTANCE.logError(manager.tag, "client is not ready");
		} else {
			ArrayList<String> skuList = new ArrayList<>(suggestedSkuList);
			c.a.a.a.f_2 queryClient = manager.billingClient;
			SkuQueryListener listener = new SkuQueryListener(manager, launcher);
			c.a.a.a.w clientImpl = (c.a.a.a.w) queryClient;
			c.a.a.a.A result;
			if (!clientImpl.a()) {
				result = c.a.a.a.B.m;
				listener.a(result, null);
			} else if (!TextUtils.isEmpty("subs")) {
				// The query runs with a 30000 ms limit, and results reach the launcher through
				// SkuQueryListener.
				clientImpl.a(new c.a.a.a.h(clientImpl, "subs", skuList, listener), 30000L,
						new c.a.a.a.i(clientImpl, listener));
			} else {
				c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU type can't be empty.");
				result = c.a.a.a.B.f;
				listener.a(result, null);
			}
		}

		return Unit.INSTANCE;
	}

	/** @param productId 單一的sub id。 */
	public PurchaseQueryTask(VipPopupWindow popup, String productId) {
		super(0);
		this.popup = popup;
		this.productId = productId;
	}
}
