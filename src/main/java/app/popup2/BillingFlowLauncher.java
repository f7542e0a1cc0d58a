/*
 * Takes the SKU details list that the subscription query delivers and starts the Google Play
 * purchase flow for it. Only the first SkuDetails in the list is used. A null or empty list shows
 * a short warning toast instead. The billing client and log tag come from the BillingManager
 * singleton, and the activity comes from the popup of the PurchaseQueryTask that created this
 * launcher.
 */
package app.popup2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.billing.BillingManager;
import app.device.ResourceHelper;
import app.jsonlog.Logger;
import app.support.KtApi;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.quamevel.vpn.tm.R;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin lambda of arity one, used as a (List) -> Unit callback; invoke always returns Unit,
 * whichever branch runs.
 */
public final class BillingFlowLauncher extends Lambda implements Function1 {
	public final PurchaseQueryTask queryTask;

	@Override
	public Object invoke(Object o) {
		List skuList = (List) o;
		if (skuList != null && !skuList.isEmpty()) {
			BillingManager manager = BillingManager.getInstance();
			Activity activity = queryTask.popup.activity;
			SkuDetails subscription = (SkuDetails) skuList.get(0);
			BillingClient client = manager.billingClient;
			// Readiness is checked again at launch time. If the client is not ready, no flow
			// starts and only an error is logged.
			if (!client.isReady()) {
				Logger.INSTANCE.logError(manager.tag, "client is not ready");
			} else {
				BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(subscription).build();
				BillingResult result = client.launchBillingFlow(activity, params);
				Logger.INSTANCE.logInfo(manager.tag, "launchBillingFlow, responseCode=" + result);
			}
		} else {
			// 查無商品時提示
			String msg = ResourceHelper.INSTANCE.getString(R.string.str_billing_warning);
			Toast hint = Toast.makeText(
				KtApi.getContext(),
				msg,
				Toast.LENGTH_SHORT
			);

			hint.show();
		}

		return Unit.INSTANCE;
	}

	public BillingFlowLauncher(PurchaseQueryTask queryTask) {
		// Arity 1 matches the single list argument that invoke takes.
		super(1);
		this.queryTask = queryTask;
	}
}
