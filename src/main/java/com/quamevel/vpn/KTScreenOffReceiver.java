/*
 * Handles a broadcast by refreshing the subscription state, then deciding whether the VPN may keep
 * running. When keep-connection is on but the user is neither subscribed nor inside the VIP time
 * window, the setting is forced off. Whenever the setting ends up off, the VPN is stopped and, if
 * the device is not interactive, a low-priority notification is posted that opens the main
 * activity. The notification and power services come from lazies, and any exception is logged
 * instead of thrown.
 */
package com.quamevel.vpn;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.billing.BillingManager;
import app.support.KtApi;
import app.jsonlog.Logger;
import app.device.ResourceHelper;
import app.ui.NotificationServiceGetter;
import app.ui.PowerServiceGetter;
import app.tunnel.core.VpnController;

import com.quamevel.vpn.global.settings.KTSettings;
import com.quamevel.vpn.tm.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class KTScreenOffReceiver extends BroadcastReceiver {
    /**
     * Each service is fetched on first use through its getter, and the same instance is reused
     * afterward.
     */
    public final Lazy notificationManagerLazy = LazyKt.lazy(NotificationServiceGetter.INSTANCE);
    public final Lazy powerManagerLazy = LazyKt.lazy(PowerServiceGetter.INSTANCE);
    /**
     * Holds Kotlin property references naming the notificationManager and powerManager getters.
     */
    public static final KProperty[] propertyRefs;

    static {
        PropertyReference1Impl notificationManagerRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(KTScreenOffReceiver.class), "notificationManager", "getNotificationManager()Landroid/app/NotificationManager;");
        Reflection.property1(notificationManagerRef);
        PropertyReference1Impl powerManagerRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(KTScreenOffReceiver.class), "powerManager", "getPowerManager()Landroid/os/PowerManager;");
        Reflection.property1(powerManagerRef);
        propertyRefs = new KProperty[]{notificationManagerRef, powerManagerRef};
    }

    public final NotificationManager getNotificationManager() {
        return (NotificationManager) this.notificationManagerLazy.getValue();
    }

    public final PowerManager getPowerManager() {
        return (PowerManager) this.powerManagerLazy.getValue();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Logger.INSTANCE.logInfo("KTScreenOffReceiver", "keep screen off is " + KTSettings.INSTANCE.getKeepConnectionAfterScreenOff());
            boolean subscribed = BillingManager.getInstance().isSubscribed();
            Logger.INSTANCE.logInfo("KTScreenOffReceiver", "sub result=" + subscribed);
            // The fresh billing result is stored before the check below reads isSubscribe, so the
            // decision uses the current state rather than an older saved value.
            KTSettings.INSTANCE.setSubscribe(subscribed);
            if (KTSettings.INSTANCE.getKeepConnectionAfterScreenOff()) {
                boolean isVip;
                if (KTSettings.INSTANCE.isSubscribe()) {
                    isVip = true;
                } else {
                    long now = System.currentTimeMillis();
                    // Both bounds are exclusive. With start=1000 and end=2000, now=1500 counts as
                    // VIP, while now=2000 or now=1000 does not and clears the setting.
                    isVip = now > KTSettings.INSTANCE.getVipStartTime() && now < KTSettings.INSTANCE.getVipEndTime();
                }

                if (!isVip) {
                    Logger.INSTANCE.logInfo("KTScreenOffReceiver", "vip is expired, force set keep false");
                    KTSettings.INSTANCE.setKeepConnectionAfterScreenOff(false);
                }
            }

            // This re-reads the setting, which the block above may just have set to false, so an
            // expired user is stopped in the same call.
            if (!KTSettings.INSTANCE.getKeepConnectionAfterScreenOff()) {
                Logger.INSTANCE.logInfo("screen off, auto stop vpn");
                // The VPN is stopped whether or not the notification is shown below.
                VpnController.stop();
                NotificationCompat.Builder builder = new NotificationCompat.Builder(KtApi.companion.getAppContext(), "screen_off_channel");

                // A when of 0 gives the notification no real timestamp.
                builder.setWhen(0L);
                builder.setColor(ContextCompat.getColor(KtApi.companion.getAppContext(), R.color.material_primary_500));
                builder.setContentTitle(ResourceHelper.INSTANCE.getString2(R.string.str_notification_screen_off));
                Intent intent1 = new Intent(context, KTActivityMain.class);
                intent1.putExtra("notification_screen_off_flag", true);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
                // its extras on each broadcast.
                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT));
                builder.setSmallIcon(R.drawable.ic_service_active);
                builder.setPriority(NotificationCompat.PRIORITY_LOW);

                // From Android O on, a notification needs an existing channel, so the channel is
                // created before notify.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel;
                    channel = new NotificationChannel("screen_off_channel", "screen_off_channel", NotificationManager.IMPORTANCE_LOW);
                    this.getNotificationManager().createNotificationChannel(channel);
                }

                Logger.INSTANCE.logInfo("KTScreenOffReceiver", "show screen off notification");
                // The notification is posted only while the device is non-interactive. The fixed
                // ID 0x1234 makes a later post replace an earlier one instead of stacking.
                if(!this.getPowerManager().isInteractive())
                    this.getNotificationManager().notify(0x1234, builder.build());
            }
        } catch (Exception e) {
            // Catching here keeps a failing billing, settings or notification call from escaping
            // onReceive; the VPN may already be stopped when the error occurs.
            Logger.INSTANCE.logErrorWithException("KTScreenOffReceiver", e);
        }
    }
}
