/*
 * Runs as a one-shot check that posts at most one app-update notification or, failing that, a
 * notification for each eligible remote push item. The update path compares the remote version
 * code against the installed one and two stored codes, and it returns after notifying, so content
 * pushes wait for a later run. The content path filters items by the push switch, the hour window,
 * the expiry date and whether the id was already recorded in NotifiedDatabase. It then records
 * each shown id and posts a PushImageTask to the shared handler. Any exception, including a date
 * parse error, is logged and ends the run.
 */
package app.group.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.widget.RemoteViews
import app.data.AppPrefs
import app.data.RemoteSettings
import app.data.StatsTracker
import app.data.notified.NotifiedDatabase
import app.device.BitmapUtils
import app.device.ResourceHelper
import app.jsonlog.Logger
import app.support.KtApi
import java.util.Calendar

internal object PushNotifier : Runnable {
    override fun run() {
        val nm = KtApi.instance.context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        try {
            val rvc = RemoteSettings.getInt("_current_version_code")
            // If the package lookup fails, nvc stays -1, so any remote code of 0 or more passes
            // the first test.
            var nvc = -1
            try {
                nvc = KtApi.instance.context.packageManager.getPackageInfo(
                    KtApi.instance.context.packageName, 0
                ).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.instance.logErrorWithException("KTSys", e)
            }
            // Example: remote 42, installed 40, last pushed 41 and ignored 0 give a notification;
            // a second run then sees last pushed 42 and skips it.
            if (rvc > nvc
                && AppPrefs.instance.lastPushNotificationCode != rvc
                && AppPrefs.instance.ignoreNotificationUpdateCode != rvc) {
                // From Android O each notification needs a channel; creating it again on later
                // runs reuses the same id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //创建更新通知渠道
                    val channel = NotificationChannel(
                        GroupHandler.instance.updateChannel,
                        ResourceHelper.getString(ResourceStrings.str_global_update),
                        NotificationManager.IMPORTANCE_LOW)
                    nm.createNotificationChannel(channel)
                }
                // Stored before the notification is built, so a failure below still stops the same
                // code from being offered again.
                AppPrefs.instance.lastPushNotificationCode = rvc
                val rv = RemoteViews(
                    KtApi.instance.context.packageName,
                    ResourceLayouts.notification_update)
                ResourceHelper.setNotificationTextColor(
                    rv, ResourceIds.tv_update_title, true)
                ResourceHelper.setNotificationTextColor(
                    rv, ResourceIds.tv_update_content, false)
                rv.setImageViewBitmap(
                    ResourceIds.iv_update_icon, BitmapUtils.INSTANCE.drawableToBitmap(
                        try {
                            // Any failure while loading the app icon is logged, and null is passed
                            // on instead.
                            KtApi.instance.context.packageManager.getPackageInfo(
                                KtApi.instance.context.packageName, 0
                            ).applicationInfo!!.loadIcon(
                                KtApi.instance.context.packageManager)
                        } catch (e: Exception) {
                            Logger.instance.logErrorWithException("KTSys", e)
                            null
                        }, 0, 0, android.graphics.Bitmap.Config.ARGB_8888))
                // The remote description is rendered as HTML in the content line.
                rv.setTextViewText(ResourceIds.tv_update_content, Html.fromHtml(
                    RemoteSettings.getString("_current_version_description")))
                //创建转到应用商店的点击事件
                val uri = Uri.parse(
                    "market://details?id=" + KtApi.instance.context.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Bound to the Play Store package so the market link opens there.
                intent.setPackage("com.android.vending")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val group = KtApi.instance.context
                GroupHandler.instance.notificationId
                // The same constant is used as request code and notification id, so each new
                // update notification replaces the previous one and FLAG_UPDATE_CURRENT refreshes
                // its intent.
                val pi = PendingIntent.getActivity(
                    group, 6636321, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                val builder = Notification.Builder(
                    KtApi.instance.context
                ).apply {
                    setSmallIcon(android.R.drawable.stat_notify_sync)
                    setAutoCancel(true)
                    setContent(rv)
                    setContentIntent(pi)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setChannelId(GroupHandler.instance.updateChannel)
                    }
                }
                val n = builder.build()
                //发送通知
                GroupHandler.instance.notificationId
                nm.notify(6636321, n)
                StatsTracker.instance.logEvent("push_update_notification")
                Logger.instance.logInfo(
                    GroupHandler.instance.tag, "notify update notification")
                return
            }
            // Reached only when no update was shown; it logs the three codes to explain the skip
            // and looks the installed version up again.
            Logger.instance.logInfo(
                GroupHandler.instance.tag,
                "ignore update, version=" + rvc + ", nowVersion=" +
                    try {
                        KtApi.instance.context.packageManager.getPackageInfo(
                            KtApi.instance.context.packageName, 0
                        ).versionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                        Logger.instance.logErrorWithException(
                            "KTSys", e)
                        -1
                    } + ", ignoreCode=" + AppPrefs.instance.ignoreNotificationUpdateCode +
                    ", lastCode=" + AppPrefs.instance.lastPushNotificationCode)
            val calendar = Calendar.getInstance()
            val items = GroupHandler.instance.pushItems
            // A null list skips content pushes silently; an empty one does nothing.
            if (items != null) {
                //内容通知
                if (AppPrefs.instance.isPushNotificationEnabled) {
                    val hour = calendar[Calendar.HOUR_OF_DAY]
                    for (item in items) {
                        // The window is half-open and applies only when hourMax exceeds hourMin:
                        // with 9 and 21, hour 21 is skipped, and equal or reversed bounds allow
                        // any hour.
                        if (item.hourMax > item.hourMin) {
                            if (hour >= item.hourMin && hour < item.hourMax) {
                                //在时间段内显示
                            } else {
                                Logger.instance.logInfo(
                                    GroupHandler.instance.tag, "hour limit, item=$item")
                                continue
                            }
                        }
                        var expired = false
                        // Items past their expiry moment are skipped; a null or empty dateExpire
                        // never expires, and a string that fails to parse throws into the outer
                        // catch, ending the whole run.
                        if (item.dateExpire != null
                            && item.dateExpire.isNotEmpty()) {
                            val expireTime = GroupHandler.instance.dateFormat.parse(
                                item.dateExpire).time
                            if (System.currentTimeMillis() > expireTime) {
                                expired = true
                            }
                        }
                        if (expired) {
                            Logger.instance.logInfo(
                                GroupHandler.instance.tag, "date limit, item=$item")
                            continue
                        }
                        // Debug builds ignore the record and repost every eligible item on each
                        // run.
                        if (KtApi.instance
                                .isDebug || !NotifiedDatabase.instance.isNotified(item.id)) {
                            //创建推送通知渠道
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val channel = NotificationChannel(
                                    GroupHandler.instance.pushChannel,
                                    "Push",
                                    NotificationManager.IMPORTANCE_LOW)
                                nm.createNotificationChannel(channel)
                            }
                            // Only the title is set here; the built view and notification go to
                            // PushImageTask afterwards.
                            val rv = RemoteViews(
                                KtApi.instance.context.packageName,
                                ResourceLayouts.notification_push)
                            ResourceHelper.setNotificationTextColor(
                                rv, ResourceIds.tv_push_title, true)
                            rv.setTextViewText(ResourceIds.tv_push_title, item.title)
                            val uri = Uri.parse(item.url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            // Limited to this app, so the item URL is handled inside it.
                            intent.setPackage(
                                KtApi.instance.context.packageName)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // item.id serves as both request code and notification id, keeping one
                            // live notification and one pending intent per item.
                            val pi = PendingIntent.getActivity(
                                KtApi.instance.context, item.id, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT)
                            val builder = Notification.Builder(
                                KtApi.instance.context
                            ).apply {
                                setSmallIcon(android.R.drawable.ic_popup_reminder)
                                setAutoCancel(true)
                                setContent(rv)
                                setContentIntent(pi)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    setChannelId(GroupHandler.instance.pushChannel)
                                }
                            }
                            val n = builder.build()
                            //发送通知
                            nm.notify(item.id, n)
                            // Recorded after notify, so a failure before this point leaves the
                            // item eligible on the next run.
                            NotifiedDatabase.instance.recordNotified(item.id)
                            // Queued on KtApi's handler, receiving the same RemoteViews, item and
                            // notification object that was just posted.
                            KtApi.instance.handler.post(PushImageTask(
                                rv, item, n))
                            StatsTracker.instance.logEvent("push_content_notification")
                            Logger.instance.logInfo(
                                GroupHandler.instance.tag, "notify item")
                        } else {
                            Logger.instance.logInfo(
                                GroupHandler.instance.tag, "notified, item=$item")
                        }
                    }
                } else {
                    // With the switch off, no item is checked or recorded.
                    Logger.instance.logInfo(GroupHandler.instance.tag, "push switch off")
                }
            }
        } catch (e: Exception) {
            // One catch covers both paths, so an error at any item also drops the items after it.
            Logger.instance.logErrorWithException(GroupHandler.instance.tag, e)
        }
    }
}
