/*
 * Downloads the whole response body of a URL into a file, setting up HTTPS connections through
 * HttpsSetup first, then invokes the optional callback and logs success.
 */
package app.data

import app.device.FileUtils
import app.device.IoUtils
import app.jsonlog.Logger
import app.net.HttpsSetup
import java.io.File
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class CacheDownloadTask(val url: String, val file: File, val callback: (() -> Unit)?) : Runnable {

    override fun run() {
        try {
            val remoteUrl = URL(url)
            val connection = remoteUrl.openConnection()
            // Only https URLs are cast and configured; plain http connections are read as they
            // are.
            if (remoteUrl.protocol == "https") HttpsSetup.configure(connection as HttpsURLConnection);
            FileUtils.writeBytes(file, IoUtils.readAllBytes(connection.getInputStream()))
            if (callback != null) callback.invoke();
            Logger.instance.logInfo("KTCache", "save cache success, url=" + url)
        } catch (e: Exception) {
            Logger.instance.logErrorWithException("KTCache", e)
        }
    }

}
