/*
 * Starts external commands as child processes and keeps each one alive, restarting it whenever it
 * exits and logging its stderr and stdout under a tag taken from the executable's file name. run
 * builds a Guard, starts its process at once, then launches supervise in the pool's scope.
 * Supervise waits for the exit code handed over by a reader thread, starts a new process and calls
 * onDone after each restart. A process that exits within one second ends the loop, and the
 * IOException goes to onFatal.
 */
package app.guard

import android.os.SystemClock
import android.util.Log
import app.tunnel.core.VpnController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import kotlin.concurrent.thread
import kotlin.coroutines.CoroutineContext

class GuardedProcessPool(private val onFatal: suspend (IOException) -> Unit) : CoroutineScope {
    /**
     * Supervise loops run on the main thread, and SupervisorJob keeps one failing guard from
     * cancelling its siblings.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()

    companion object {
        // Reflective handle to a private field of the platform process class, looked up on first
        // access only; Class.forName throws if that class is absent.
        private val pid: Field by lazy {
            Class.forName("java.lang.ProcessManager\$ProcessImpl").getDeclaredField("pid").apply {
                isAccessible = true
            }
        }
    }

    inner class Guard(val cmd: List<String>) {
        private lateinit var process: Process

        /**
         * Must run before supervise, which reads the lateinit process immediately.
         */
        fun start() {
            process = ProcessBuilder(cmd)
                .directory(VpnController.deviceStorage.noBackupFilesDir)
                .start()
        }

        /**
         * Reads until end of stream; an IOException, such as from a stream closed by destroy, just
         * ends reading.
         */
        private fun readLines(stream: InputStream, onLine: (String) -> Unit) {
            try {
                stream.bufferedReader().forEachLine(onLine)
            } catch (e: IOException) {
            }
        }

        suspend fun supervise(onDone: (suspend () -> Unit)?) {
            // For example "/path/libfoo.so" gives the tag "libfoo".
            var tag = File(cmd.first()).name
            val splitIndex = tag.indexOf(".")
            if (splitIndex != -1) {
                tag = tag.substring(0, splitIndex)
            }
            // Rendezvous channel: the stdout thread blocks in send until supervise receives, so
            // each exit code is handed over exactly once.
            val exitChannel = Channel<Int>()
            // true while the current process still has to be torn down when leaving
            var running = true
            try {
                while (true) {
                    thread(name = "stderr-$tag") {
                        readLines(process.errorStream) { Log.e(tag, it) }
                    }
                    thread(name = "stdout-$tag") {
                        readLines(process.inputStream) { Log.i(tag, it) }
                        // Reached only after stdout hits end of stream; waitFor then yields the
                        // exit code.
                        runBlocking { exitChannel.send(process.waitFor()) }
                    }

                    val startTime = SystemClock.elapsedRealtime()
                    val exit = exitChannel.receive()
                    // Cleared because this exit is already received, so finally must not wait on
                    // the channel again.
                    running = false

                    // For example, an exit 800 ms after startTime throws and stops restarting.
                    if (SystemClock.elapsedRealtime() - startTime < 1000) {
                        throw IOException("$tag exits too fast (exit code: $exit)")
                    }
                    start()
                    // If the coroutine is cancelled during onDone or the next receive, finally now
                    // tears the new process down.
                    running = true
                    onDone?.invoke()
                }
            } catch (e: IOException) {
                // GlobalScope is not tied to this pool's job, so cancelling the pool does not
                // cancel onFatal.
                GlobalScope.launch(Dispatchers.Main) { onFatal(e) }
            } finally {
                // NonCancellable lets receive complete in an already cancelled coroutine; without
                // it the stdout thread would stay blocked in send.
                if (running) withContext(NonCancellable) {
                    process.destroy()
                    exitChannel.receive()
                }
            }
        }
    }

    fun run(cmd: List<String>, onDone: (suspend () -> Unit)? = null) {
        Guard(cmd).apply {
            start()
            launch { supervise(onDone) }
        }
    }
}
