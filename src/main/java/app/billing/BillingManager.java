package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import app.jsonlog.Logger;
import app.support.KtApi;

import c.a.a.a.A;
import c.a.a.a.B;
import c.a.a.a.C;
import c.a.a.a.D;
import c.a.a.a.e_2;
import c.a.a.a.f_2;
import c.a.a.a.l;
import c.a.a.a.s;
import c.a.a.a.w;

import e.g.b.i;
import e.m;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Process-wide singleton created eagerly; its constructor needs the KtApi context and throws if
 * none is set yet.
 */
public final class BillingManager
        implements D {
  public static final BillingManager NONE = null;
  public static final BillingManager INSTANCE = new BillingManager();
  public final ArrayList<e.g.a.a_2<m>> pendingCallbacks;
  public final f_2 billingClient;
  public final ArrayList<e.g.a.b_2<C, m>> purchaseListeners;
  public final String tag;

  public static final BillingManager getInstance() {
    return INSTANCE;
  }

  public final boolean isReady() {
    f_2 client = this.billingClient;
    i.a(client, "billingClient");
    return client.a();
  }

  /**
   * For each purchase in a successful update, acknowledge it first if needed, then pass it to
   * every registered purchase listener.
   */
  public void a(A result, List<C> purchases) {
    Logger logger;
    String logTag;
    String message;
    if (result != null && result.a == 0 && purchases != null) {
      Iterator<C> purchaseIterator = purchases.iterator();

      while (purchaseIterator.hasNext()) {
        C purchase = purchaseIterator.next();
        // optBoolean defaults to true, so a purchase without an "acknowledged" key counts as
        // already acknowledged and is skipped.
        if (!purchase.c_4.optBoolean("acknowledged", true)) {
          String purchaseToken = purchase.a();
          i.a(purchaseToken, "purchase.purchaseToken");
          acknowledgePurchase(purchaseToken, purchase.c_4.optString("developerPayload"));
        }

        Iterator<e.g.a.b_2<C, m>> listenerIterator = this.purchaseListeners.iterator();

        while (listenerIterator.hasNext()) {
          listenerIterator.next().a(purchase);
        }
      }
    } else {
      logger = Logger.instance;
      logTag = this.tag;
      // An a value of 1 is logged as a user cancel; anything else, including a 0 result with a
      // null purchase list, is logged as other error.
      if (result != null && result.a == 1) {
        message = "purchase user cancel";
      } else {
        message = "purchase other error";
      }

      logger.logInfo(logTag, message);
    }

  }

  /**
   * Can block the caller for up to 5000 ms while the subscription query runs, and acknowledges
   * pending items as a side effect.
   */
  public final boolean isSubscribed() {
    f_2 client = this.billingClient;
    i.a(client, "billingClient");
    if (!client.a()) {
      Logger.instance.logError(this.tag, "client is not ready");
      return false;
    } else {
      w impl = (w) this.billingClient;
      C.a_2 purchase;
      if (!impl.a()) {
        purchase = new C.a_2(B.m, null);
      } else if (TextUtils.isEmpty("subs")) {
        c.a.a.b.a_2.c("BillingClient", "Please provide a valid SKU type.");
        purchase = new C.a_2(B.f, null);
      } else {
        // query the subscriptions on the client's executor and wait for the answer
        Future future = impl.a(new s(impl, "subs"), 5000L, null);
        try {
          // Any failure builds a result with a null item list; that list is only iterated when b.a
          // is 0.
          purchase = (C.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | CancellationException e) {
          purchase = new C.a_2(B.n, null);
        } catch (Exception e) {
          purchase = new C.a_2(B.i, null);
        }
      }

      i.a(purchase, "purchase");
      if (purchase.b.a == 0) {
        Iterator itemIterator = purchase.a.iterator();

        // The loop returns true at the first item whose b() holds, so items after it are neither
        // checked nor acknowledged.
        while (itemIterator.hasNext()) {
          C item = (C) itemIterator.next();
          i.a(item, "item");
          if (!item.c_4.optBoolean("acknowledged", true)) {
            String purchaseToken = item.a();
            i.a(purchaseToken, "item.purchaseToken");
            acknowledgePurchase(purchaseToken, item.c_4.optString("developerPayload"));
          }

          if (item.b()) {
            Logger.instance.logInfo(this.tag, "subscribe valid");
            return true;
          }
        }
      }

      Logger.instance.logInfo(this.tag, "subscribe not valid");
      return false;
    }
  }

  /**
   * Results for state 1 or 3 or an already valid connection are reported straight to the listener
   * without binding.
   */
  public final void connect() {
    f_2 client = this.billingClient;
    BillingSetupListener listener = new BillingSetupListener(this);
    w impl = (w) client;
    A result;
    if (impl.a()) {
      c.a.a.b.a_2.b("BillingClient", "Service connection is valid. No need to re-initialize.");
      result = B.l;
    } else {
      int state = impl.a;
      if (state == 1) {
        c.a.a.b.a_2.c("BillingClient", "Client is already in the process of connecting to billing service.");
        result = B.d;
      } else if (state == 3) {
        c.a.a.b.a_2.c("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
        result = B.m;
      } else {
        // State goes to 1 before binding and back to 0 on every path that fails to bind, so a
        // later connect() can retry.
        impl.a = 1;
        e_2 broadcastManager = impl.d;
        e_2.a_2 receiver = broadcastManager.b;
        Context receiverContext = broadcastManager.a;
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // receiver.b keeps the purchases-updated receiver from being registered twice across
        // repeated connect() calls.
        if (!receiver.b) {
          receiverContext.registerReceiver(receiver.this$0.b, filter);
          receiver.b = true;
        }

        c.a.a.b.a_2.b("BillingClient", "Starting in-app billing setup.");
        impl.i = impl.new a_2(listener, null);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> services = impl.e.getPackageManager().queryIntentServices(intent, 0);
        // Only the first resolved service is tried, and only if it belongs to com.android.vending
        // with a class name.
        if (services != null && !services.isEmpty()) {
          ResolveInfo info = services.get(0);
          ServiceInfo serviceInfo = info.serviceInfo;
          if (serviceInfo != null) {
            String packageName = serviceInfo.packageName;
            String className = info.serviceInfo.name;
            String message;
            if ("com.android.vending".equals(packageName) && className != null) {
              ComponentName component = new ComponentName(packageName, className);
              Intent bindIntent = new Intent(intent);
              bindIntent.setComponent(component);
              bindIntent.putExtra("playBillingLibraryVersion", impl.b);
              // On a successful bind the listener is not called here; it was handed to the
              // connection object created above.
              if (impl.e.bindService(bindIntent, impl.i, 1)) {
                c.a.a.b.a_2.b("BillingClient", "Service was bonded successfully.");
                return;
              }

              message = "Connection to Billing service is blocked.";
            } else {
              message = "The device doesn't have valid Play Store.";
            }

            c.a.a.b.a_2.c("BillingClient", message);
          }
        }

        impl.a = 0;
        c.a.a.b.a_2.b("BillingClient", "Billing service unavailable on device.");
        result = B.c_4;
      }
    }

    // Every path that does not bind reports its result to the setup listener synchronously.
    listener.a(result);
  }

  /**
   * Throws on a null token; the acknowledge request itself runs on the client with a 30000 ms
   * timeout.
   */
  public final void acknowledgePurchase(
          String token,
          String developerPayload) {
    if (token == null) {
      i.a("token");
      throw null;
    } else {
      f_2 client = this.billingClient;
      i.a(client, "billingClient");
      if (!client.a()) {
        Logger.instance.logError(this.tag, "client is not ready");
      } else {
        Logger.instance.logInfo(this.tag, "start purchase acknowledge");
        c.a.a.a.b_2 params = new c.a.a.a.b_2(null);
        params.a = developerPayload;
        params.b = token;
        client = this.billingClient;
        PurchaseAckListener ackListener = new PurchaseAckListener(this);
        A response;
        if (!client.a()) {
          response = B.m;
        } else if (TextUtils.isEmpty(params.a())) {
          c.a.a.b.a_2.c("BillingClient", "Please provide a valid purchase token.");
          response = B.h;
        } else if (!((w) client).m) {
          response = B.b;
        } else {
          ((w) client).a(new l((w) client, params, ackListener), 30000L, new c.a.a.a.m((w) client, ackListener));
          return;
        }

        ackListener.a(response);
      }
    }
  }

  public static final ArrayList access$getPendingCallbacks$p(BillingManager manager) {
    return manager.pendingCallbacks;
  }

  /**
   * Construction starts connecting immediately, so binding begins as soon as INSTANCE is created.
   */
  public BillingManager() {
    this.tag = "KTBillingClient";
    this.pendingCallbacks = new ArrayList<>();
    this.purchaseListeners = new ArrayList<>();
    Context context = KtApi.companion.getContext();

    if (context == null) {
      throw new IllegalArgumentException("Please provide a valid Context.");
    } else {
      f_2 client = new w(context, 0, 0, true, this);
      this.billingClient = client;
      this.connect();
    }
  }
}
