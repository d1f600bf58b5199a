/*
 * hasSelfPermission collects the permissions not yet granted, records the outcome in the shared
 * all_permission_allowed flag and returns it. On false, the actual grant arrives later through the
 * activity's result callback, so the return value only describes the state at the moment of the
 * call. On the rationale path, ConfirmDialogClickListener stands between the dialog and the
 * repeated request in onPermissionDialogClick.
 */
package np.com.softwel.tanahuhydropowerhousehold

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks runtime permissions. What is missing is requested with REQUEST_CODE, whose result the
 * calling activity handles in onRequestPermissionsResult.
 */
class PermissionUtils {

    /**
     * Sets all_permission_allowed to whether every permission is already granted. When some are
     * missing, they are requested, after an explaining dialog if Android asks for a rationale.
     */
    fun hasSelfPermission(activity: Activity, permissions: Array<String>): Boolean {
        val permissionsNeeded = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission)
            }
        }
        // An empty permissions array leaves nothing needed, so it counts as all granted and
        // nothing is requested.
        all_permission_allowed = permissionsNeeded.isEmpty()
        if (!all_permission_allowed) {
            // One missing permission that wants a rationale is enough to show the dialog; after
            // OK, all missing permissions are requested together.
            val rationaleNeeded = permissionsNeeded.any {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            }
            if (rationaleNeeded) {
                // The dialog cannot be cancelled, so its OK button is the only way to close it.
                AlertDialog.Builder(activity)
                    .setMessage("This app needs access to location, storage, phone state and camera to work.")
                    .setCancelable(false)
                    .setPositiveButton("OK", ConfirmDialogClickListener(activity, permissionsNeeded, 0))
                    .show()
            } else {
                // The missing permissions are requested at once, with no dialog first.
                ActivityCompat.requestPermissions(activity, permissionsNeeded.toTypedArray(), REQUEST_CODE)
            }
        }
        return all_permission_allowed
    }

    companion object {
        const val REQUEST_CODE = 124

        /**
         * This flag is static and shared by every caller; this class sets it only in
         * hasSelfPermission, so it stays false until that runs.
         */
        @JvmField
        var all_permission_allowed: Boolean = false

        /**
         * OK of the rationale dialog: requests the permissions again.
         */
        @JvmStatic
        fun onPermissionDialogClick(context: Context, permissionsNeeded: ArrayList<*>, dialog: DialogInterface, which: Int) {
            // context must be an Activity, otherwise the cast throws ClassCastException; each list
            // element is turned into its string with toString.
            ActivityCompat.requestPermissions(
                context as Activity,
                permissionsNeeded.map { it.toString() }.toTypedArray(),
                REQUEST_CODE
            )
        }
    }
}
