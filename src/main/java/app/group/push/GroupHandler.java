/*
 * Singleton driving the push and prompt flow: showPromptDialogs queues startup and push work on
 * the shared executor, then uses remote settings and stored preferences to show at most one of an
 * update dialog or a five-star dialog. The startup task writes the first-open data read here but
 * runs asynchronously, so an early call may not see it yet. Other members expose channel names, a
 * notification id, a date format and push items parsed from remote JSON.
 */
package app.group.push;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.data.AppPrefs;
import app.data.RemoteSettings;
import app.data.StatsTracker;
import app.popup.FiveStarDialog;
import app.popup.UpdateDialog;
import app.support.KtApi;
import app.jsonlog.JsonConverter;
import app.jsonlog.Logger;

import com.quamevel.kutogroup.bean.KTPushItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class GroupHandler {
    public static final GroupHandler instance = new GroupHandler();
    public static String tag = "KTGroupHandle";
    public static String pushChannel = "push_channel";
    public static String updateChannel = "update_channel";
    public static final int NOTIFICATION_ID = 6636321;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public final boolean showPromptDialogs(Activity activity, Function0<Unit> onFirstRun, Function1<? super Integer, Unit> onVersionChange, Function0<Unit> callback) {
        boolean shown;
        if (activity == null) {
            Intrinsics.throwNpe("activity");
            throw null;
        }
        // Queued rather than run inline, so the callbacks fire later on an executor thread and
        // this method does not wait for the first-run bookkeeping.
        KtApi.Companion.getExecutor().execute(new StartupTask(onFirstRun, onVersionChange));
        startBackgroundWork();
        int latestVersionCode = RemoteSettings.INSTANCE.getInt("_current_version_code", false);
        // When the stored ignore code equals the remote latest code, the update check is skipped
        // entirely for that release.
        if (AppPrefs.INSTANCE.getIgnoreNotificationUpdateCode() == latestVersionCode) {
            shown = false;
        } else {
            shown = false;
            // Stays -1 if the package lookup fails, so any remote code of zero or more then counts
            // as newer.
            int versionCode = -1;
            try {
                versionCode = KtApi.Companion.getContext().getPackageManager().getPackageInfo(KtApi.Companion.getContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e2) {
                Logger.INSTANCE.logErrorWithException("KTSys", e2);
            }
            if (latestVersionCode > versionCode) {
                // Show the update dialog at most once a day.
                if (System.currentTimeMillis() - AppPrefs.INSTANCE.getLastPopupUpdateDialogTime() > ((long) 86400000)) {
                    // The timestamp is saved before the dialog shows; with the 24-hour window, a
                    // dialog at 09:00 blocks another until just after 09:00 the next day.
                    AppPrefs.INSTANCE.setLastPopupUpdateDialogTime(System.currentTimeMillis());
                    StatsTracker.instance.logEvent("dialog_update_show");
                    new UpdateDialog(activity).show();
                    shown = true;
                }
            }
        }
        // Five-star prompt: six days after first open and after the last prompt, up to a remote limit.
        if (!shown && !AppPrefs.INSTANCE.getFiveStarSetYet() && RemoteSettings.INSTANCE.getBoolean("_five_star_show_dialog", false) && AppPrefs.INSTANCE.getFirstOpenTime() > 0 && System.currentTimeMillis() - AppPrefs.INSTANCE.getFirstOpenTime() > 518400000 && System.currentTimeMillis() - AppPrefs.INSTANCE.getFiveStarIgnoreTime() > 518400000 && AppPrefs.INSTANCE.getFiveStarIgnoreCount() < RemoteSettings.INSTANCE.getInt("_five_star_count_limit", false)) {
            // 518400000 ms is six days, and a first-open time of 0, meaning the startup task has
            // not recorded it yet, keeps this prompt hidden.
            StatsTracker.instance.logEvent("dialog_five_star_show");
            // Time and count are saved before the dialog shows, so with a remote limit of 3 it can
            // appear at stored counts 0, 1 and 2 and then no more.
            AppPrefs.INSTANCE.setFiveStarIgnoreTime(System.currentTimeMillis());
            AppPrefs.INSTANCE.setFiveStarIgnoreCount(AppPrefs.INSTANCE.getFiveStarIgnoreCount() + 1);
            new FiveStarDialog(activity).show();
            return true;
        } else {
            return shown;
        }
    }

    /**
     * Default-argument bridge: mask bit 2 clears onFirstRun, 4 clears onVersionChange and 8 clears
     * callback; mask 6, for example, nulls both startup callbacks and keeps callback. The activity
     * is always passed through.
     */
    public static boolean showPromptDialogs$default(GroupHandler groupHandler, Activity activity, Function0 onFirstRun, Function1 onVersionChange, Function0 callback, int mask) {
        if ((mask & 2) != 0) {
            onFirstRun = null;
        }
        if ((mask & 4) != 0) {
            onVersionChange = null;
        }
        if ((mask & 8) != 0) {
            callback = null;
        }
        return groupHandler.showPromptDialogs(activity, onFirstRun, onVersionChange, callback);
    }

    public final SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public final String getPushChannel() {
        return pushChannel;
    }

    public final KTPushItem[] getPushItems() {
        JsonConverter converter = JsonConverter.INSTANCE;
        // A missing remote string is replaced with an empty one so the converter is not handed
        // null.
        String pushContent = RemoteSettings.INSTANCE.getString("_push_content", false);
        if (pushContent == null) {
            pushContent = "";
        }
        return converter.fromJson(pushContent, KTPushItem[].class);
    }

    public final String getTag() {
        return tag;
    }

    public final String getUpdateChannel() {
        return updateChannel;
    }

    public final int getNotificationId() {
        return NOTIFICATION_ID;
    }

    public final void startBackgroundWork() {
        // Each call queues another run of the PushNotifier singleton; calls from here and from
        // CompleteListener are not merged.
        KtApi.Companion.getExecutor().execute(PushNotifier.INSTANCE);
    }
}
