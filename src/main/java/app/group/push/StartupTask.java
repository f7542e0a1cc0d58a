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

import e.g.a.a_2;
import e.g.a.b_2;
import e.g.b.i;
import e.m;

public final class StartupTask implements Runnable {
    public final a_2<m> onFirstRun;
    public final b_2<? super Integer, m> onVersionChange;

    @Override
    public final void run() {
        int versionCode;
        FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.b();
        i.a((Object) firebaseInstanceId, "FirebaseInstanceId.getInstance()");
        // The token lookup is asynchronous; its result is only logged, by TokenListener.
        firebaseInstanceId.c().a(TokenListener.instance);
        JsonConverter instance = JsonConverter.INSTANCE;
        String groupContent = RemoteSettings.getString(RemoteSettings.INSTANCE, "_group_content", false, 2);
        // With "_group_content" absent the task throws here, so banner caching, first-run
        // bookkeeping and the version check are all skipped.
        if (groupContent == null) {
            i.a();
            throw null;
        }
        KTGroupItem[] groupItems = instance.fromJson(groupContent, KTGroupItem[].class);
        // A null parse result caches no banners.
        if (groupItems != null) {
            for (KTGroupItem groupItem : groupItems) {
                CacheFileHelper.cacheFile(CacheFileHelper.INSTANCE, groupItem.getBanner(), null, 2);
            }
        }
        // First launch: record the installed version code and the first open time.
        if (AppPrefs.INSTANCE.getFirstOpenCode() == 0) {
            // Reached only while the stored first-open code is still 0. If the package lookup
            // fails, -1 is stored, so this block does not repeat on later runs.
            AppPrefs appPrefs2 = AppPrefs.INSTANCE;
            try {
                versionCode = KtApi.Companion.getContext().getPackageManager().getPackageInfo(KtApi.Companion.getContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e2) {
                Logger.INSTANCE.logErrorWithException("KTSys", e2);
                versionCode = -1;
            }
            appPrefs2.setFirstOpenCode(versionCode);
            AppPrefs appPrefs3 = AppPrefs.INSTANCE;
            try {
                versionCode = KtApi.Companion.getContext().getPackageManager().getPackageInfo(KtApi.Companion.getContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e3) {
                Logger.INSTANCE.logErrorWithException("KTSys", e3);
                versionCode = -1;
            }
            // Last-open code is set to the current version, so the upgrade check below stays quiet
            // on first launch.
            appPrefs3.setLastOpenCode(versionCode);
            AppPrefs.INSTANCE.setFirstOpenTime(System.currentTimeMillis());
            a_2<m> firstRunCallback = this.onFirstRun;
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
        // Fires only on an increase. Example: stored 12 and installed 13 calls the callback with
        // 12, then stores 13. A failed lookup gives -1 and never fires.
        if (lastOpenCode < versionCode) {
            b_2<? super Integer, m> versionChangeCallback = this.onVersionChange;
            if (versionChangeCallback != null) {
                versionChangeCallback.a(Integer.valueOf(AppPrefs.INSTANCE.getLastOpenCode()));
            }
            AppPrefs appPrefs4 = AppPrefs.INSTANCE;
            int currentCode = -1;
            try {
                currentCode = KtApi.Companion.getContext().getPackageManager().getPackageInfo(KtApi.Companion.getContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e5) {
                Logger.INSTANCE.logErrorWithException("KTSys", e5);
            }
            appPrefs4.setLastOpenCode(currentCode);
        }
    }

    public StartupTask(a_2<m> onFirstRun, b_2<? super Integer, m> onVersionChange) {
        this.onFirstRun = onFirstRun;
        this.onVersionChange = onVersionChange;
    }
}
