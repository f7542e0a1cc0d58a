/*
 * Maps each URL to a file in a kt_cache folder, naming the file by the MD5 of the URL, and hands
 * missing files to CacheDownloadTask on KtApi's executor. The folder is chosen once when the class
 * loads: the external files dir, or the app files dir when that returns null.
 */
package app.data;

import app.device.EncryptUtils;
import app.device.FileUtils;
import app.support.KtApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;

/**
 * Support for cache files
 */
public final class CacheFileHelper {
    public static final CacheFileHelper INSTANCE;
    public static final File cacheDir;

    static {
        CacheFileHelper cacheFileHelper = new CacheFileHelper();
        INSTANCE = cacheFileHelper;
        File file = FileUtils.getExternalFilesDir2();
        if (file == null) {
            file = FileUtils.getAppFilesDir();
        }
        cacheDir = new File(file, "kt_cache");
    }

    /**
     * Creates the folder when needed. If anything throws, it falls back to the hashed name in the
     * files dir. The same URL always hashes to the same name, so an earlier download is found
     * again.
     */
    public final File getCacheFile(String url) {
        try {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File file = cacheDir;
            return FileUtils.resolve(file, EncryptUtils.INSTANCE.md5(url));
        } catch (Exception e2) {
            return FileUtils.resolveInFilesDir(new String[]{EncryptUtils.INSTANCE.md5(url)});
        }
    }

    public final void preloadFile(String url, Function0<Unit> onPreloadDone) {
        try {
            File cacheFile = getCacheFile(url);
            // Only files that are absent are queued. When the file already exists, onPreloadDone
            // is not called here, and exceptions are dropped.
            if (cacheFile != null && !cacheFile.exists()) {
                KtApi.Companion.getExecutor().execute(new CacheDownloadTask(url, cacheFile, onPreloadDone));
            }
        } catch (Exception e2) {
        }
    }

    // Applies the default arguments selected by the mask.
    public static void preloadFile$default(CacheFileHelper helper, String url, Function0 onPreloadDone, int mask) {
        // Mask bit 2 stands for the second parameter, so when it is set the callback becomes null.
        helper.preloadFile(url, (mask & 2) != 0 ? null : onPreloadDone);
    }
}
