/*
 * Queries Google Play for the details of one subscription product and passes them to a
 * BillingFlowLauncher, which starts the purchase. The product id goes into a one-element list and
 * is sent as a SUBS query. The asynchronous result reaches the launcher through a SkuQueryListener
 * built from the BillingManager singleton. If the client is not ready, only an error is logged and
 * the launcher is never invoked.
 */
package app.popup2;

import android.text.TextUtils;

import app.billing.BillingManager;
import app.billing.SkuQueryListener;
import app.jsonlog.Logger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseQueryTask extends Lambda implements Function0 {
	public final VipPopupWindow popup;
	public final String productId;

	@Override
	public Object invoke() {
		BillingManager manager = BillingManager.getInstance();
		ArrayList<String> suggestedSkuList = CollectionsKt.arrayListOf(new String[]{productId});
		BillingFlowLauncher launcher = new BillingFlowLauncher(this);
		BillingClient client = manager.billingClient;
		if (!client.isReady()) {
			Logger.INSTANCE.logError(manager.tag, "client is not ready");
		} else {
			ArrayList<String> skuList = new ArrayList<>(suggestedSkuList);
			SkuQueryListener listener = new SkuQueryListener(manager, launcher);
			// Results reach the launcher through SkuQueryListener.
			client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList)
					.setType(BillingClient.SkuType.SUBS).build(), listener);
		}

		return Unit.INSTANCE;
	}

	/** @param productId 單一的sub id。 */
	public PurchaseQueryTask(VipPopupWindow popup, String productId) {
		// Arity 0, because invoke takes no arguments.
		super(0);
		this.popup = popup;
		this.productId = productId;
	}
}
