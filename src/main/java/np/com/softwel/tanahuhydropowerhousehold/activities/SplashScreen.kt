/*
 * Shows the splash layout, checks the permissions in PERMISSIONS_ARRAY through PermissionUtils,
 * and opens MainActivity after a short delay once all are granted. The static flag
 * PermissionUtils.all_permission_allowed is shared state. onCreate reads it right after
 * hasSelfPermission. onRequestPermissionsResult rewrites it from the user's answers. Both paths go
 * through navigateTonextActivity, which is the only place that starts MainActivity and finishes
 * the splash.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import np.com.softwel.tanahuhydropowerhousehold.PermissionUtils
import np.com.softwel.tanahuhydropowerhousehold.R

class SplashScreen : AppCompatActivity() {
    var editor: SharedPreferences.Editor? = null
    var pref: SharedPreferences? = null
    /**
     * The delay in milliseconds before leaving the splash, so 2000 keeps it on screen for two
     * seconds.
     */
    private val SPLASH_DISPLAY_LENGTH: Long = 2000
    private val CRS_PREF = "cr_pref"
    /**
     * onRequestPermissionsResult checks these eight permissions again by name. A permission added
     * here must also be added to its map and its condition.
     */
    var PERMISSIONS_ARRAY = arrayOf(
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.INTERNET,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA)
    @SuppressLint("CommitPrefEdits")
    fun navigateTonextActivity() {
        // The block runs after SPLASH_DISPLAY_LENGTH on the looper of the thread that called this
        // method. When called from onCreate or the permission callback, that is the main thread.
        Handler().postDelayed({
            pref = getSharedPreferences(CRS_PREF, MODE_PRIVATE)
            editor = pref!!.edit()
            editor!!.apply()
            val intent = Intent(this@SplashScreen, MainActivity::class.java)
            startActivity(intent)
            // Finishing removes the splash from the back stack, so pressing back in MainActivity
            // does not return here.
            finish()
        }, SPLASH_DISPLAY_LENGTH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        val permissionUtils = PermissionUtils()
        permissionUtils.hasSelfPermission(this, PERMISSIONS_ARRAY)
        // When the flag is false, this method neither navigates nor finishes. Only a later
        // onRequestPermissionsResult can move on to MainActivity.
        if (PermissionUtils.all_permission_allowed) {
            navigateTonextActivity()
            Toast.makeText(this, "All permissions granted successfully.", Toast.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(this, "All permissions has not been granted.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Only PermissionUtils' request code is handled here; any other code goes to the superclass.
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            // Every permission starts as granted, so one absent from the result arrays counts as
            // granted; an empty result (an interrupted request) counts as a refusal.
            val permissionResult: MutableMap<String, Int?> = HashMap()
            permissionResult[Manifest.permission.ACCESS_COARSE_LOCATION] =
                PackageManager.PERMISSION_GRANTED
            permissionResult[Manifest.permission.ACCESS_FINE_LOCATION] =
                PackageManager.PERMISSION_GRANTED
            permissionResult[Manifest.permission.ACCESS_NETWORK_STATE] =
                PackageManager.PERMISSION_GRANTED
            permissionResult[Manifest.permission.INTERNET] = PackageManager.PERMISSION_GRANTED
            permissionResult[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                PackageManager.PERMISSION_GRANTED
            permissionResult[Manifest.permission.READ_EXTERNAL_STORAGE] =
                PackageManager.PERMISSION_GRANTED
            permissionResult[Manifest.permission.READ_PHONE_STATE] =
                PackageManager.PERMISSION_GRANTED
            permissionResult[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
            // permissions[i] pairs with grantResults[i]. Each answer overwrites the granted
            // default set above.
            for (i in permissions.indices) {
                permissionResult[permissions[i]] = grantResults[i]
            }
            // For example, if the result arrays hold only CAMERA with PERMISSION_DENIED, the
            // CAMERA check fails and the else branch runs. Listed permissions that are missing
            // from the arrays keep their granted default.
            if (grantResults.isNotEmpty()
                && permissionResult[Manifest.permission.ACCESS_NETWORK_STATE] == PackageManager.PERMISSION_GRANTED
                && permissionResult[Manifest.permission.ACCESS_COARSE_LOCATION] == PackageManager.PERMISSION_GRANTED
                && permissionResult[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED
                && permissionResult[Manifest.permission.INTERNET] == PackageManager.PERMISSION_GRANTED
                && permissionResult[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                && permissionResult[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                && permissionResult[Manifest.permission.READ_PHONE_STATE] == PackageManager.PERMISSION_GRANTED
                && permissionResult[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
            ) {
                // The flag is set so that any later read of PermissionUtils.all_permission_allowed
                // sees the grant.
                PermissionUtils.all_permission_allowed = true
                navigateTonextActivity()
                Toast.makeText(this, "All permission accepted", Toast.LENGTH_SHORT).show()
            } else {
                PermissionUtils.all_permission_allowed = false
                // On any refusal the splash closes without opening MainActivity, and the toast is
                // still shown afterwards.
                finish()
                Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
