/*
 * Declares the single callback through which a location source hands each new fix to the screen.
 */
package np.com.softwel.tanahuhydropowerproject

import android.location.Location

/**
 * A screen that takes location fixes from GPS.
 */
interface IGPSActivity {
    fun locationChanged(location: Location)
}
