/*
 * Sends log text either to Android's log or, when that is off and file logging is on, appends it
 * to a log file. Every setting is read from KtApi.instance on each call. Tags are built by
 * wrapping a call location, or a caller-given tag, in the configured emptyTag, and callerLocation
 * finds that location by walking the current stack. LogBox draws a bordered, pretty-printed JSON
 * message through the same two outputs.
 */
package app.jsonlog

import android.util.Log
import app.support.KtApi
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintStream

object Logger
{
    // The names the callers use for this object.
    @JvmField
    val instance = this
    @JvmField
    val Companion = this

    // Becomes the caller's file and line when showCallLocation is on; when it is off,
    // callerLocation gives an empty string, so the tag holds only emptyTag on both sides.
    fun logException(e: Exception) {
        logErrorWithException(callerLocation(2), e)
    }

    fun logInfo(msg: String)
    {
        logInfo(callerLocation(2), msg)
    }

    // The stack trace is captured as text by printing it into an in-memory stream. Unlike logInfo,
    // this method and logError do not check disableLog.
    fun logErrorWithException(logTag: String, e: Throwable) {
        val tagEmptyOnFile = KtApi.instance.emptyTag
        val sw = ByteArrayOutputStream()
        try 
        {
            e.printStackTrace(PrintStream(sw))
        } 
        catch (ignored: IOException)
        {
        }

        val logInfo = sw.toString()
        val callLocation = if (KtApi.instance.showCallLocation) callerLocation(2) else logTag
        val fullTag = "$tagEmptyOnFile $callLocation $tagEmptyOnFile"
        // Android output wins: the file is written only when Android logging is disabled.
        if (KtApi.instance.enableAndroidLog)
        {
            Log.e(fullTag, logInfo)
        } 
        else if (KtApi.instance.enableLocalFilesLog)
        {
            val content = "$fullTag: $logInfo"
            writeToFile(content)
        }
    }

    fun logInfo(logTag: String, logInfo: String) {
        if (!KtApi.instance.disableLog) {
            val tagEmptyOnFile = KtApi.instance.emptyTag
            val callLocation = if (KtApi.instance.showCallLocation) callerLocation(2) else logTag
            val fullTag = "$tagEmptyOnFile $callLocation $tagEmptyOnFile"
            if (KtApi.instance.enableAndroidLog) {
                Log.i(fullTag, logInfo)
            } else if (KtApi.instance.enableLocalFilesLog) {
                val content = "$fullTag: $logInfo"
                writeToFile(content)
            }
        }
    }

    fun logError(logTag: String, logInfo: String) {
        val tagEmptyOnFile = KtApi.instance.emptyTag
        val callLocation = if (KtApi.instance.showCallLocation) callerLocation(2) else logTag
        val fullTag = "$tagEmptyOnFile $callLocation $tagEmptyOnFile"
        if (KtApi.instance.enableAndroidLog) {
            Log.e(fullTag, logInfo)
        } else if (KtApi.instance.enableLocalFilesLog) {
            val content = "$fullTag: $logInfo"
            writeToFile(content)
        }
    }

    // file name and line of the first stack frame outside the logging classes
    fun callerLocation(inAdvanceLevel: Int): String {
        // Frames are scanned from the innermost outward, and the first whose class is neither
        // Logger nor KtApi's runtime class gives fileName:lineNumber, e.g. Main.kt:42. A nested
        // class such as Logger$LogBox has its own class name and would match. If no frame
        // qualifies, the result is empty.
        if (KtApi.instance.showCallLocation)
        {
            val stack = Throwable().stackTrace
            for (ste in stack) {
                if (ste.className != Logger::class.java.name
                        && ste.className != KtApi.instance.javaClass.name) {
                    return ste.fileName + ":" + ste.lineNumber
                }
            }
        }

        return ""
    }

    private fun writeToFile(toLogContent: String)
    {
        try {
            // Once the file grows past maxFileSize it is deleted, so the next file holds only this
            // new line. use closes the stream after each append.
            if (KtApi.instance.logFile.length() > KtApi.instance.maxFileSize) {
                KtApi.instance.logFile.delete()
            }
            FileOutputStream(KtApi.instance.logFile, true).use { it.write("$toLogContent\n".toByteArray()) }
        } 
        catch (e: Exception) 
        {
            // The line is lost and only this notice reaches standard output.
            println("append file error")
        }

    }

    object LogBox {
        val lineSeparator:String = System.lineSeparator()

        fun logJson(localTag: String, msg: String, headString: String) {
            var msg = msg
            try
            {
                // Whichever of '{' or '[' comes first picks the parser. For example, [{"a":1}] has
                // '[' at 0 and '{' at 1, so it is parsed as an array and indented by 4 spaces.
                // Text that fails to parse is logged unchanged.
                val indexOfObj = msg.indexOf('{')
                val indexOfArr = msg.indexOf('[')
                if (indexOfObj >= 0 && (indexOfArr < 0 || indexOfArr > indexOfObj)) 
                {
                    msg = JSONObject(msg).toString(4)
                }
                else if (indexOfArr >= 0 && (indexOfObj < 0 || indexOfObj > indexOfArr)) 
                {
                    msg = JSONArray(msg).toString(4)
                }
            } 
            catch (e: Exception) 
            {
                // Ignore
            }
            logBorder(localTag, true)
            msg = headString + lineSeparator + msg
            // lineSeparator is used as a regex and trailing empty pieces are dropped. Each
            // remaining line, header first, is printed with a left border between the top and
            // bottom borders.
            val lines = msg.split(lineSeparator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (line in lines) 
            {
                if (KtApi.instance.enableAndroidLog) 
                {
                    Log.d(localTag, "║ " + line)
                } 
                else if (KtApi.instance.enableLocalFilesLog) 
                {
                    // In file mode the tag is joined to the border with no space between them.
                    Logger.writeToFile(localTag + "║ " + line)
                }
            }
            logBorder(localTag, false)
        }

        fun logBorder(localTag: String, top: Boolean) {
            if (KtApi.instance.enableAndroidLog) {

                if (top) {
                    Log.d(localTag, "╔═══════════════════════════════════════════════════════════════════════════════════════")
                } else {
                    Log.d(localTag, "╚═══════════════════════════════════════════════════════════════════════════════════════")
                }
            } else if (KtApi.instance.enableLocalFilesLog) {
                // In file mode the tag and border are written as a single file line.
                var s = localTag
                if (top) {
                    s += "╔═══════════════════════════════════════════════════════════════════════════════════════"
                } else {
                    s += "╚═══════════════════════════════════════════════════════════════════════════════════════"
                }
                Logger.writeToFile(s)
            }
        }
    }
}
