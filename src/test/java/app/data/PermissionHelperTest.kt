/*
 * Checks PermissionHelper. A granted request runs its granted action, and each result reaches only
 * the request with the same permissions. A denial runs the refused action and shows an alert whose
 * OK button opens the app's details screen in settings.
 */
package app.data

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.group.push.ResourceStrings
import app.permission.PermissionManager
import app.popup.MessageDialog
import app.ui.ViewIds
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh activity and
     * zeroed counters.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val camera = arrayOf(Manifest.permission.CAMERA)
    private var granted = 0
    private var refused = 0

    /** Asks for the camera; the user answers [result] in the system dialog, which the activity hands on. */
    private fun request(result: Int) {
        PermissionHelper.INSTANCE.requestPermissions(activity, camera, { granted++ }, { refused++ })
        // Confirms the request reached the activity before the result is fed back.
        assertArrayEquals(camera, shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // The result is handed to PermissionManager directly, as the activity would pass it on.
        PermissionManager.onRequestPermissionsResult(camera, intArrayOf(result))
        // Idling runs callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGrantedPermissionRunsTheAction() {
        request(PackageManager.PERMISSION_GRANTED)
        assertEquals(1 to 0, granted to refused)
    }

    @Test
    fun aDenialReachesOnlyTheActionThatAskedForIt() {
        val microphone = arrayOf(Manifest.permission.RECORD_AUDIO)
        var microphoneRefused = 0
        PermissionHelper.INSTANCE.requestPermissions(activity, camera, { granted++ }, { refused++ })
        // This request has no granted action; only its refusal is counted.
        PermissionHelper.INSTANCE.requestPermissions(activity, microphone, null, { microphoneRefused++ })
        // Results arrive in the reverse order of the requests and each is matched by its
        // permission array, so the counts end at camera granted 1, refused 0, and microphone
        // refused 1.
        PermissionManager.onRequestPermissionsResult(microphone, intArrayOf(PackageManager.PERMISSION_DENIED))
        PermissionManager.onRequestPermissionsResult(camera, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Triple(1, 0, 1), Triple(granted, refused, microphoneRefused))
    }

    @Test
    fun aDeniedPermissionShowsTheAlertWhoseOkOpensTheAppsSettingsScreen() {
        request(PackageManager.PERMISSION_DENIED)
        assertEquals(0 to 1, granted to refused)
        val dialog = ShadowDialog.getLatestDialog() as MessageDialog
        assertEquals(activity.getString(ResourceStrings.str_global_permission_alert), dialog.body)

        // The device's settings app has the standard app details screen only.
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        val settings = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(details, settings)
        // With activity checks on, starting an intent that nothing resolves would throw, so the
        // settings entry above is needed.
        shadowOf(activity.application).checkActivities(true)
        dialog.findViewById<View>(ViewIds.tv_dialog_ok)!!.performClick()

        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(details.action, started.action)
        assertEquals(details.data, started.data)
    }
}
