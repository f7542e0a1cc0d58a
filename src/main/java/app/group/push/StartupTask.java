/*
 * Startup work run on the shared executor: it requests the Firebase instance ID, preloads banner
 * files listed in remote group JSON, records first-launch data once, and reports upgrades through
 * the optional callbacks. The first-launch block stores the current version as the last open code
 * before the upgrade comparison, so a fresh install does not also trigger the version-change
 * callback.
 */
package app.group.push;

import android.content.pm.PackageManager;

import app.data.AppPrefs;
import app.data.CacheFileHelper;
import app.data.RemoteSettings;
import app.support.KtApi;
import app.jsonlog.JsonConverter;
import app.jsonlog.Logger;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quamevel.kutogroup.bean.KTGroupItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class StartupTask implements Runnable {
    public final Function0<Unit> onFirstRun;
    public final Function1<? super Integer, Unit> onVersionChange;

    @Override
    public final void run() {
        int versionCode;
        FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseInstanceId, "FirebaseInstanceId.getInstance()");
        // The token result is handled asynchronously by TokenListener; this run does not wait for
        // it.
        firebaseInstanceId.getInstanceId().addOnCompleteListener(TokenListener.instance);
        JsonConverter instance = JsonConverter.INSTANCE;
        String groupContent = RemoteSettings.INSTANCE.getString("_group_content", false);
        // A null group setting throws here and ends the run, so the first-launch and upgrade
        // bookkeeping below are also skipped that time.
        if (groupContent == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        KTGroupItem[] groupItems = instance.fromJson(groupContent, KTGroupItem[].class);
        // A null parse result skips preloading; each banner is preloaded with a null second
        // argument.
        if (groupItems != null) {
            for (KTGroupItem groupItem : groupItems) {
                CacheFileHelper.INSTANCE.preloadFile(groupItem.getBanner(), null);
            }
        }
        // First launch: record the installed version code and the first open time.
        if (AppPrefs.INSTANCE.getFirstOpenCode() == 0) {
            AppPrefs appPrefs2 = AppPrefs.INSTANCE;
            try {
                versionCode = KtApi.Companion.getContext().getPackageManager().getPackageInfo(KtApi.Companion.getContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e2) {
                Logger.INSTANCE.logErrorWithException("KTSys", e2);
                versionCode = -1;
            }
            // Storing -1 after a failed lookup still leaves a non-zero code, so this block is not
            // repeated on later launches.
            appPrefs2.setFirstOpenCode(versionCode);
            AppPrefs appPrefs3 = AppPrefs.INSTANCE;
            try {
                versionCode = KtApi.Companion.getContext().getPackageManager().getPackageInfo(KtApi.Companion.getContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e3) {
                Logger.INSTANCE.logErrorWithException("KTSys", e3);
                versionCode = -1;
            }
            appPrefs3.setLastOpenCode(versionCode);
            AppPrefs.INSTANCE.setFirstOpenTime(System.currentTimeMillis());
            Function0<Unit> firstRunCallback = this.onFirstRun;
            if (firstRunCallback != null) {
                firstRunCallback.invoke();
            }
        }
        AppPrefs prefs = AppPrefs.INSTANCE;
        int lastOpenCode = prefs.getLastOpenCode();
        try {
            versionCode = KtApi.Companion.getContext().getPackageManager().getPackageInfo(KtApi.Companion.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e4) {
            Logger.INSTANCE.logErrorWithException("KTSys", e4);
            versionCode = -1;
        }
        // Example: a stored last code of 5 and an installed code of 7 passes 5, re-read from
        // preferences, to the callback and then stores 7; equal or lower codes do nothing.
        if (lastOpenCode < versionCode) {
            Function1<? super Integer, Unit> versionChangeCallback = this.onVersionChange;
            if (versionChangeCallback != null) {
                versionChangeCallback.invoke(Integer.valueOf(AppPrefs.INSTANCE.getLastOpenCode()));
            }
            AppPrefs appPrefs4 = AppPrefs.INSTANCE;
            int currentCode = -1;
            try {
                currentCode = KtApi.Companion.getContext().getPackageManager().getPackageInfo(KtApi.Companion.getContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e5) {
                Logger.INSTANCE.logErrorWithException("KTSys", e5);
            }
            // The new code is saved only after the callback returns, so if the callback throws,
            // the old code stays and the upgrade is reported again next launch.
            appPrefs4.setLastOpenCode(currentCode);
        }
    }

    /**
     * Called from GroupHandler.showPromptDialogs with the caller's callbacks, either of which may
     * be null and is then skipped.
     */
    public StartupTask(Function0<Unit> onFirstRun, Function1<? super Integer, Unit> onVersionChange) {
        this.onFirstRun = onFirstRun;
        this.onVersionChange = onVersionChange;
    }
}
