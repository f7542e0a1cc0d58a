/*
 * Static file helpers that build paths, guess a MIME type from an extension, read and write whole
 * files through IoUtils, and locate the app's internal and external files directories. Read and
 * write failures are logged and returned as null or false rather than thrown.
 */
package app.device;

import android.webkit.MimeTypeMap;

import app.jsonlog.Logger;
import app.support.KtApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    public static final String TAG = "KTFile";

    /**
     * The base must already be a directory. Names are appended in order without creating anything,
     * and passing no names returns the base itself.
     */
    @NotNull
    public static final File resolve(@Nullable File file, @NotNull String... names) {
        if (file != null && file.isDirectory()) {
            File fullPath = file;

            for (String itName : names) {
                fullPath = new File(fullPath, itName);
            }
            return fullPath;
        }
        throw new IllegalArgumentException("file is null or file is not a directory");
    }

    /**
     * Starts from KtApi.Companion.getGCacheFolder(); with no names the result is null.
     */
    @Nullable
    public static final File resolveInFilesDir(@NotNull String... names) {
        File file = null;

        for (String name : names) {
            if (file == null) {
                file = new File(KtApi.Companion.getGCacheFolder(), name);
            } else {
                file = new File(file, name);
            }
        }
        return file;
    }

    @Nullable
    public static final String getMimeType(@NotNull String name) {
        // The index > 0 check rejects names with no dot and names whose only dot is the first
        // character, such as ".profile".
        int index = name.lastIndexOf('.');
        String extension;
        if (index > 0) {
            index = index + 1;
            extension = name.substring(index);
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } else {
            return null;
        }
    }

    /**
     * IOExceptions that IoUtils.copy rethrows undeclared are still caught here, and the stream is
     * closed in every case.
     */
    @Nullable
    public static final byte[] readBytes(@NotNull File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return IoUtils.readAllBytes(fis);
        } catch (IOException ex) {
            Logger.instance.logErrorWithException(TAG, ex);
            return null;
        } finally {
            IoUtils.closeQuietly(fis);
        }
    }

    /**
     * Existing content is replaced. Closing inside the try lets a close failure return false, and
     * the later close in finally then does nothing.
     */
    public static final boolean writeBytes(@NotNull File file, @NotNull byte[] bytes) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
            return true;
        } catch (IOException ex) {
            Logger.instance.logErrorWithException(TAG, ex);
            return false;
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    @NotNull
    public static final File getAppFilesDir() {
        File filesDir = KtApi.getContext().getFilesDir();
        File result = filesDir;
        if (filesDir == null) {
            // Used when getFilesDir returns null: the path is built from the package name and
            // created, without checking whether mkdirs succeeded.
            filesDir = new File("/data/data/" + KtApi.getContext().getPackageName() + "/files");
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }

            result = filesDir;
        }
        return result;
    }

    @Nullable
    public static final File getExternalFilesDir2() {
        // Returns null when shared storage is unavailable.
        return KtApi.getContext().getExternalFilesDir(null);
    }

}
