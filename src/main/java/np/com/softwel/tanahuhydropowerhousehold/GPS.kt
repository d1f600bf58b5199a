/*
 * One LocationManager registration carries the whole flow: resumeGPS adds the single listener
 * object and stopGPS removes that same object, and isRunning records which of the two ran last.
 * Because construction already calls resumeGPS, a caller pauses with stopGPS and restarts with
 * resumeGPS rather than building a new instance.
 */
package np.com.softwel.tanahuhydropowerhousehold

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import np.com.softwel.tanahuhydropowerproject.IGPSActivity

/**
 * Starts location updates from the GPS provider as soon as it is built and hands every fix to
 * main.locationChanged. The location permissions must already be granted.
 */
class GPS(private val main: IGPSActivity, context: Context) {
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Provider status and enable or disable events are ignored; only new fixes are forwarded.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            main.locationChanged(location)
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }
    var isRunning: Boolean = false
        private set

    init {
        resumeGPS()
    }

    @SuppressLint("MissingPermission")
    fun resumeGPS() {
        // A minimum time of 0 ms and a minimum distance of 0 m request every fix the provider
        // produces, with no throttling.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, locationListener)
        isRunning = true
    }

    fun stopGPS() {
        locationManager.removeUpdates(locationListener)
        isRunning = false
    }
}
