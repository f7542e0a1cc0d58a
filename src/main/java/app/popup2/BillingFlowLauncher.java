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

import com.android.billingclient.api.ProxyBillingActivity;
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
 * Takes the SKU query result and starts the purchase flow for its first entry. A null or empty
 * list shows a warning toast instead.
 */
public final class BillingFlowLauncher extends Lambda implements Function1 {
	public final PurchaseQueryTask queryTask;

	@Override
	public Object invoke(Object o) {
		List skuList = (List) o;
		if (skuList != null && !skuList.isEmpty()) {
			BillingManager manager = BillingManager.getInstance();
			Activity activity = queryTask.popup.activity;
			c.a.a.a.E subscription = (c.a.a.a.E) skuList.get(0);
			c.a.a.a.f_2 client = manager.billingClient;
			// A client that is not ready only logs here, and the user sees nothing.
			if (!client.a()) {
				Logger.INSTANCE.logError(manager.tag, "client is not ready");
			} else {
				// Only the SKU is set, so the update branch is never taken. Only a reward token on
				// the SKU can require extra-param support below.
				c.a.a.a.y params = new c.a.a.a.y();
				params.a = subscription;
				params.b = null;
				params.c = null;
				params.d = false;
				params.e = 0;
				params.f = null;
				c.a.a.a.w clientImpl = (c.a.a.a.w) manager.billingClient;
				c.a.a.a.A result;
				// Labelled exits: done skips reporting, failed reports the chosen result through
				// clientImpl.a, and disconnected reports B.m.
				done: {
					failed: {
						disconnected: {
							if (clientImpl.a()) {
								c.a.a.a.E skuForType = params.a;
								String skuType;
								if (skuForType == null) {
									skuType = null;
								} else {
									skuType = skuForType.b.optString("type");
								}
								c.a.a.a.E skuForId = params.a;
								String skuId;
								if (skuForId == null) {
									skuId = null;
								} else {
									skuId = skuForId.b.optString("productId");
								}
								c.a.a.a.E skuDetails = params.a;
								int hasRewardToken;
								if (skuDetails != null && skuDetails.b.has("rewardToken")) {
									hasRewardToken = 1;
								} else {
									hasRewardToken = 0;
								}
								if (skuId == null) {
									c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU can't be null.");
									result = c.a.a.a.B.j;
									break failed;
								}
								if (skuType == null) {
									c.a.a.b.a_2.c("BillingClient",
											"Please fix the input params. SkuType can't be null.");
									result = c.a.a.a.B.k;
									break failed;
								}
								if (skuType.equals("subs") && !clientImpl.j) {
									c.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions.");
									result = c.a.a.a.B.o;
									break failed;
								}
								int isUpdate;
								if (params.b != null) {
									isUpdate = 1;
								} else {
									isUpdate = 0;
								}
								if (isUpdate != 0 && !clientImpl.k) {
									c.a.a.b.a_2.c("BillingClient",
											"Current client doesn't support subscriptions update.");
									result = c.a.a.a.B.p;
									break failed;
								}
								if ((!params.d && params.c == null && params.f == null && params.e == 0 ? 0 : 1) != 0
										&& !clientImpl.l
										|| hasRewardToken != 0 && !clientImpl.l) {
									c.a.a.b.a_2.c("BillingClient",
											"Current client doesn't support extra params for buy intent.");
									result = c.a.a.a.B.g;
									break failed;
								}
								c.a.a.b.a_2.b("BillingClient",
										"Constructing buy intent for " + skuId + ", item type: " + skuType);
								Callable callable;
								if (clientImpl.l) {
									Bundle extraParams = c.a.a.b.a_2.a(params, clientImpl.m, clientImpl.n, clientImpl.b);
									// skuDetails is non-null here, since skuId was already checked
									// non-null and comes from the same object.
									if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
										extraParams.putString("skuDetailsToken", skuDetails.b.optString("skuDetailsToken"));
									}
									if (hasRewardToken != 0) {
										extraParams.putString("rewardToken", skuDetails.b.optString("rewardToken"));
										int childDirected = clientImpl.f;
										if (childDirected != 0) {
											extraParams.putInt("childDirected", childDirected);
										}
										int underAgeOfConsent = clientImpl.g;
										if (underAgeOfConsent != 0) {
											extraParams.putInt("underAgeOfConsent", underAgeOfConsent);
										}
									}
									int apiVersion = clientImpl.m ? 9 : params.d ? 7 : 6;
									callable = new c.a.a.a.p(clientImpl, apiVersion, skuId, skuType, extraParams);
								} else {
									callable = isUpdate != 0
											? new c.a.a.a.q(clientImpl, params, skuId)
											: new c.a.a.a.r(clientImpl, skuId, skuType);
								}
								// The task limit and the wait are both 5000 ms. A timeout or
								// cancel reports B.n; any other exception ends with the
								// disconnected result.
								Future future = clientImpl.a(callable, 5000L, null);
								try {
									Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
									int responseCode = c.a.a.b.a_2.b(response, "BillingClient");
									String debugMessage = c.a.a.b.a_2.a(response, "BillingClient");
									// A non-zero code goes straight to the BillingManager listener
									// and leaves through done, so clientImpl.a is not called for
									// it.
									if (responseCode != 0) {
										c.a.a.b.a_2.c("BillingClient",
												"Unable to buy item, Error response code: " + responseCode);
										c.a.a.a.A.a_2 resultBuilder = c.a.a.a.A.a();
										resultBuilder.a = responseCode;
										resultBuilder.b = debugMessage;
										result = resultBuilder.a();
										((BillingManager) c.a.a.a.e_2.a_2.a(clientImpl.d.b)).a(result, null);
										break done;
									}
									Intent intent = new Intent(activity, ProxyBillingActivity.class);
									intent.putExtra("result_receiver", clientImpl.p);
									intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
									// On success B.l is only logged, not passed to clientImpl.a.
									activity.startActivity(intent);
								} catch (TimeoutException | CancellationException e) {
									c.a.a.b.a_2.c("BillingClient",
											"Time out while launching billing flow: ; for sku: " + skuId
											+ "; try to reconnect");
									result = c.a.a.a.B.n;
									break failed;
								} catch (Exception e) {
									c.a.a.b.a_2.c("BillingClient",
											"Exception while launching billing flow: ; for sku: " + skuId
											+ "; try to reconnect");
									break disconnected;
								}
								result = c.a.a.a.B.l;
								break done;
							}
						}
						result = c.a.a.a.B.m;
					}
					clientImpl.a(result);
				}
				// Logs whichever result was chosen, including the early validation failures.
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
		super(1);
		this.queryTask = queryTask;
	}
}
