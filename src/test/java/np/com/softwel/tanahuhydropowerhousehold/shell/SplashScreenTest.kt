/*
 * Drives the splash activity under Robolectric in two cases: with every requested permission
 * granted beforehand it hands over to MainActivity after a delay, and with a refused or
 * interrupted request it only finishes. The main looper is advanced by hand, so each test idles it
 * before reading started intents. texts flattens the reached screen's view tree so its visible
 * text can be printed.
 */
package np.com.softwel.tanahuhydropowerhousehold.shell

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import np.com.softwel.tanahuhydropowerhousehold.activities.MainActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    /**
     * The README's start command: the host launches the manifest's launcher activity with every
     * permission granted, as a user grants them, and this prints the screen that is reached.
     */
    @Test
    fun opensMainActivityOnceEveryPermissionIsGranted() {
        val app = RuntimeEnvironment.getApplication()
        // PERMISSIONS_ARRAY is read from a throwaway SplashScreen instance. Granting those
        // permissions on the application before launch means the activity finds nothing left to
        // ask the user for.
        shadowOf(app).grantPermissions(*SplashScreen().PERMISSIONS_ARRAY)
        // Resolving the launcher through the package manager tests the manifest's launcher entry
        // rather than naming SplashScreen directly; the !! fails the test if no launcher is
        // declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // getLaunchIntentForPackage only yields a class name, so the cast to an Activity class
        // cannot be checked at compile time.
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Nothing is started during setup, so the hand-over must come from work posted to the main
        // looper.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Two seconds of simulated time lets that delayed work start MainActivity and finish the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        println("Screen reached: ${main.javaClass.simpleName} \"${main.title}\" ${texts(main.window.decorView)}")
    }

    /**
     * Depth-first collection of text. Buttons and EditTexts count too because they extend
     * TextView, and other leaf views add nothing. For example, a group holding a TextView "A" and
     * a nested group with "B" yields [A, B].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun closesWithoutMainActivityWhenAPermissionIsRefusedOrTheRequestIsInterrupted() {
        // The same flow runs twice: first every permission is denied, then the request is answered
        // as interrupted.
        for (interrupted in listOf(false, true)) {
            val activity = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
            val requested = shadowOf(activity).lastRequestedPermission
            assertEquals(124, requested.requestCode)

            // An interrupted request is answered with empty arrays
            val permissions = if (interrupted) emptyArray() else requested.requestedPermissions
            // The answer reuses the asserted request code so the activity treats it as the reply
            // to its own request.
            activity.onRequestPermissionsResult(requested.requestCode, permissions,
                IntArray(permissions.size) { PackageManager.PERMISSION_DENIED })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(activity.isFinishing)
            // Only the permission request was started
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
            assertTrue(started.none { it.component?.className == MainActivity::class.java.name })
        }
    }
}
