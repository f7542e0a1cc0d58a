/*
 * Helpers for the group tests. remoteConfig seeds the app defaults and fetches a JSON file, and
 * awaitTasks waits for the app executor to complete a given number of tasks.
 */
package app.group.push

import app.data.RemoteSettings
import app.support.KtApi
import org.junit.Assert.assertTrue
import unnamed.AppInfoProvider
import java.io.File
import java.util.concurrent.ThreadPoolExecutor

/** Gives remote config the group defaults as KTApplication does, then fetches [json] from [file]. */
fun remoteConfig(file: File, json: String) {
    file.writeText(json)
    System.setProperty("remote.config.file", file.path)
    @Suppress("UNCHECKED_CAST")
    RemoteSettings.setMaps(AppInfoProvider.appInfo.invoke() as HashMap<String, Any>)
    RemoteSettings.getRemoteConfig().fetchAndActivate()
}

/** Runs [action], then waits until the app's executor has finished [tasks] more tasks. */
fun awaitTasks(tasks: Int, action: () -> Unit) {
    val pool = KtApi.gExecutor as ThreadPoolExecutor
    // The target is counted before action runs, so tasks it queues count toward it.
    val done = pool.completedTaskCount + tasks
    action()
    val deadline = System.currentTimeMillis() + 10_000
    // Polls every 10 ms and fails after 10 s.
    while (pool.completedTaskCount < done) {
        assertTrue("background work did not finish", System.currentTimeMillis() < deadline)
        Thread.sleep(10)
    }
}
