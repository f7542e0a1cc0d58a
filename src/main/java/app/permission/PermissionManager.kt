package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.jsonlog.Logger
import app.support.KtApi
import unnamed.DelayedCallRunnable
import unnamed.GrantedCallbackRunnable

object PermissionManager {

    /**
     * Request code used for permission requests.
     */
    private const val REQUEST_CODE = 1

    /**
     * Names handed to the system request dialog; each is removed again once its result arrives.
     */
    private val requestedPermissions = HashSet<String>(1)
    /**
     * Every constant value declared in Manifest.permission, filled once at class initialisation.
     */
    private val manifestPermissions = HashSet<String>(1)

    private val pendingActions = ArrayList<PermissionAction>(1)

    init {
        // Must run before any check, since hasPermission and requestPermissions classify names by
        // this set.
        loadManifestPermissions()
    }

    /**
     * Check if all permissions are granted
     *
     * @param permissions A list of permissions
     * @return True if all permissions are granted, false if there is no context
     */
    @Synchronized
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean {
        if (context == null) {
            return false
        }
        var allGranted = true
        for (permission in permissions) {
            // `and` does not short-circuit, so every permission is checked; an empty array yields
            // true.
            allGranted = allGranted and hasPermission(context, permission)
        }
        return allGranted
    }

    /**
     * Check if a permission is granted.
     *
     * @param permission A permission
     * @return True if the permission is granted, false if there is no context
     */
    @Synchronized
    fun hasPermission(context: Context?, permission: String): Boolean {
        if (context == null) {
            return false
        }
        // Only a name found in manifestPermissions and not granted gives false; a name outside
        // that set counts as granted.
        return !(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED && manifestPermissions.contains(
            permission
        ))
    }

    @Synchronized
    fun onRequestPermissionsResult(permissions: Array<String>, results: IntArray) {

        var i: Int
        // Uses the shorter of the two arrays so mismatched lengths never index out of range.
        var count = permissions.size
        if (results.size < count) {
            count = results.size
        }

        // Notify the pending actions
        val pendingActionIterator = pendingActions.iterator()
        while (pendingActionIterator.hasNext()) {
            val action = pendingActionIterator.next()
            i = 0
            while (i < count) {
                // The action leaves the queue on the first result that lets it be discarded; later
                // results in this batch are not delivered to it.
                if (action.notifyResult(permissions[i], results[i])) {
                    pendingActionIterator.remove()
                    break
                }
                i++
            }
        }
        // Cleared only after every pending action has been notified.
        i = 0
        while (i < count) {
            requestedPermissions.remove(permissions[i])
            i++
        }
    }

    @Synchronized
    fun requestPermissions(
        activity: Activity?,
        permissions: Array<String>,
        action: PermissionAction
    ) {
        if (activity == null) {
            return
        }
        // Registered first so the action's remaining set holds every name before setResult removes
        // them one by one.
        addPendingAction(permissions, action)
        // Below Android 6.0 permissions are fixed at install time, so each result is known without
        // a dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (permission in permissions) {
                var result: PermissionStatus
                result = if (!manifestPermissions.contains(permission)) {
                    PermissionStatus.NOT_FOUND
                } else {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        PermissionStatus.DENIED
                    } else {
                        PermissionStatus.GRANTED
                    }
                }
                if (action.setResult(permission, result)) break
            }
            removePendingAction(action)
        } else { // Android 6.0+
            // Check if a permission exist and if its already granted
            val additionalRequests = ArrayList<String>(permissions.size)
            for (permission in permissions) {
                val result: PermissionStatus
                result = if (!manifestPermissions.contains(permission)) {
                    PermissionStatus.NOT_FOUND
                } else {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Left out of setResult; its answer comes from the system dialog through
                        // onRequestPermissionsResult.
                        additionalRequests.add(permission)
                        continue
                    }
                    PermissionStatus.GRANTED
                }

                // Set the result of the action
                action.setResult(permission, result)
            }

            // Request permissions
            if (additionalRequests.isEmpty()) {
                // Nothing to ask the user; setResult has already posted any callback.
                removePendingAction(action)
            } else {
                val requestPermissions =
                    additionalRequests.toTypedArray()
                requestedPermissions.addAll(additionalRequests)
                // The system returns the answer to the activity's result callback under
                // REQUEST_CODE.
                ActivityCompat.requestPermissions(activity, requestPermissions, REQUEST_CODE)
            }
        }
    }

    @Synchronized
    private fun loadManifestPermissions() {
        // Reflection over the public String constants of Manifest.permission.
        val fields = Manifest.permission::class.java.fields
        for (field in fields) {
            try {
                // The fields are static, so the receiver passed to get is ignored.
                val permission = field[""] as String
                manifestPermissions.add(permission)
            } catch (e: Exception) {
                // An unreadable field is skipped; the others still load.
                Logger.instance.logErrorWithException("KTPermission", e)
            }
        }
    }

    /**
     * Remove a pending action
     *
     * @param action the action to remove
     */
    @Synchronized
    private fun removePendingAction(action: PermissionAction) {
        val pendingActionIterator = pendingActions.iterator()
        while (pendingActionIterator.hasNext()) {
            val pendingAction = pendingActionIterator.next()
            // Identity comparison; every entry of this same instance is removed.
            if (pendingAction === action) {
                pendingActionIterator.remove()
            }
        }
    }

    @Synchronized
    private fun addPendingAction(permissions: Array<String>, action: PermissionAction?) {
        if (action == null) {
            return
        }
        // A name added twice is kept once in the set.
        action.addPermissions(permissions)
        pendingActions.add(action)
    }

    /**
     * The result for permissions queries.
     */
    enum class PermissionStatus {
        /**
         * NOT_FOUND means the name is not among the Manifest.permission constants.
         */
        GRANTED, DENIED, NOT_FOUND
    }

    /**
     * A PendingAction is created if you request permissions for a specific action like launching the
     * camera to take a picture.
     */
    abstract class PermissionAction {
        /**
         * Names of this action that still await a result.
         */
        private val remainingPermissions = HashSet<String>(1)

        /*--------------------------------------------------------------------------------------------------------------------
                                                 ABSTRACT METHODS
        --------------------------------------------------------------------------------------------------------------------*/
        /**
         * Callback for a permission of this action.
         *
         * @param permission The permission
         */
        abstract fun onDenied(permission: String)
        /*--------------------------------------------------------------------------------------------------------------------
                                                 PERMISSION VALIDATION
        --------------------------------------------------------------------------------------------------------------------*/
        /**
         * Notify this action of the result of a permission request.
         * A grant result of [PackageManager.PERMISSION_GRANTED] counts as granted,
         * any other result as denied.
         *
         * @param permission The permission that has been requested
         * @param code The grant result
         * @return `true` if the handle can be discarded, `false` if still pending
         */
        @Synchronized
        internal fun notifyResult(permission: String, code: Int): Boolean {
            // Any code other than PERMISSION_GRANTED, including PERMISSION_DENIED, maps to DENIED.
            return setResult(
                permission,
                if (code == PackageManager.PERMISSION_GRANTED) PermissionStatus.GRANTED else PermissionStatus.DENIED
            )
        }

        /**
         * Called when a request permission is missing from the manifest
         *
         * @param permission The permission that does not exist
         * @return `true` if the handle can be discarded, `false` if still pending
         */
        @Synchronized
        internal fun logNotFound(permission: String): Boolean {
            Log.d(TAG, "Permission not found: $permission")
            // Always true; setResult does not use the return value.
            return true
        }

        /**
         * Set the result of a permission of this action.
         *
         * @param permission The permission
         * @param result The status of the permission
         * @return `true` if the handle can be discarded, `false` if still pending
         */
        @Synchronized
        internal fun setResult(
            permission: String,
            result: PermissionStatus
        ): Boolean {
            // remove from the remaining permissions; a name this action did not ask for leaves it pending
            if (!remainingPermissions.remove(permission)) return false

            // If permission granted
            if (result == PermissionStatus.GRANTED) {
                // All permissions are granted
                if (remainingPermissions.isEmpty()) {
                    // Posted with 0 only when the last remaining name is granted; a grant with
                    // names still left returns false and keeps waiting.
                    KtApi.handler.post(GrantedCallbackRunnable(0, this))
                    return true
                }
            } else if (result == PermissionStatus.DENIED) {
                // A single denial ends the action at once, even while other names remain.
                KtApi.handler.post(
                    DelayedCallRunnable(
                        0,
                        this,
                        permission
                    )
                )
                return true
            } else if (result == PermissionStatus.NOT_FOUND) {
                // With names still remaining, a missing permission keeps the action pending.
                logNotFound(permission)
                // No permissions remaining
                if (remainingPermissions.isEmpty()) {
                    // Posted with 1 when the last remaining name was not found.
                    KtApi.handler.post(GrantedCallbackRunnable(1, this))
                    return true
                }
            }
            return false
        }

        /**
         * Adds permissions to the remaining permission set.
         *
         * @param permissions The permissions
         */
        @Synchronized
        fun addPermissions(permissions: Array<String>) {
            remainingPermissions.addAll(listOf(*permissions))
        }

        companion object {
            private val TAG = PermissionAction::class.java.simpleName
        }
    }
}
