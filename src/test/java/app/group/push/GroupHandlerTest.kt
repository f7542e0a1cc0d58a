/*
 * Drives GroupHandler's launch prompts over a run. The update dialog appears only for a newer
 * remote version, until it is ignored. The five-star dialog follows the open-time, gap and count
 * rules. The first-run and upgrade steps run once each.
 */
package app.group.push

import android.app.Activity
import android.os.Looper
import android.view.View
import app.data.AppPrefs
import app.popup.FiveStarDialog
import app.popup.UpdateDialog
import app.support.KtApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GroupHandlerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        System.clearProperty("remote.config.file")
    }

    /**
     * Sets the installed versionCode on the shadow package info.
     */
    private fun install(versionCode: Int) {
        val context = KtApi.gContext
        @Suppress("DEPRECATION")
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionCode = versionCode
    }

    /**
     * The description carries HTML; the dialog shows only its text, Faster.
     */
    private fun remoteVersion(code: Int) = remoteConfig(folder.newFile(), """{"_current_version_code":$code,
        "_current_version_description":"<b>Faster</b>","_push_content":"[]","_group_content":"[]"}""")

    @Test
    fun launchPromptsUpdateUntilIgnoredElseFiveStarAndRunsFirstRunAndUpgradeStepsOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var firstRuns = 0
        val upgrades = mutableListOf<Int>()
        // The launch work (start-up steps and push notices) runs on the executor: two tasks.
        fun launch(): Boolean {
            var shown = false
            // Both executor tasks must finish before idling, or their posted work may be missed.
            awaitTasks(2) {
                shown = GroupHandler.instance.showPromptDialogs(activity, { firstRuns++ }, { upgrades += it }, null)
            }
            shadowOf(Looper.getMainLooper()).idle()
            return shown
        }
        install(5)
        remoteVersion(5)
        // Not newer than the installed app; the five-star prompt waits six days after the first open.
        assertFalse(launch())

        remoteVersion(6)
        assertTrue(launch())
        val update = ShadowDialog.getLatestDialog() as UpdateDialog
        assertTrue(update.isShowing)
        assertEquals("Faster", update.updateContentView.text.toString())
        // Ticking ignore and then cancelling records the choice.
        update.ignoreCheckLayout.performClick()
        update.findViewById<View>(ResourceIds.tv_dialog_cancel)!!.performClick()
        assertFalse(update.isShowing)
        // With the last-shown time reset, only the ignore choice can keep the dialog away.
        AppPrefs.INSTANCE.lastPopupUpdateDialogTime = 0L
        assertFalse(launch())

        // A week after the first open: five stars, at most once in six days, up to the remote limit (2).
        val week = 7 * 86_400_000L
        // Moving the first open a week back makes the five-star prompt due.
        AppPrefs.INSTANCE.firstOpenTime -= week
        assertTrue(launch())
        assertTrue(ShadowDialog.getLatestDialog() is FiveStarDialog)
        // A second launch straight away is refused by the six-day gap.
        assertFalse(launch())
        AppPrefs.INSTANCE.fiveStarIgnoreTime -= week
        assertTrue(launch())
        // The third attempt passes the gap, but the limit is reached.
        AppPrefs.INSTANCE.fiveStarIgnoreTime -= week
        assertFalse(launch())

        // Installed 6 after 5: the upgrade step gets the old version code, 5, on the first launch
        // only.
        install(6)
        launch()
        launch()
        assertEquals(1, firstRuns)
        assertEquals(listOf(5), upgrades)
    }
}
