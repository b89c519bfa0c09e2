/*
 * Picks the home screen's location source. Without the fine-location permission it falls back at
 * once to the LOCATION setting. With the permission it creates a LocationHelper, keeps it in
 * helper and asks it for a fix. The helper's callback forwards fixes and resolution requests to
 * the listener, and turns a helper error into the same saved-location fallback. stop() releases
 * the helper.
 */
package common

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException

/**
 * The device location for the home screen: a current fix when the permission is held, else the
 * location saved under LOCATION, else geo location failure.
 */
class LocationTracker(private val activity: Activity, private val listener: Listener) {

    interface Listener {
        fun onNewLocation(location: Location)
        fun onSavedLocationAvailable(location: String)
        fun onLocationResolutionRequired(exception: ResolvableApiException)
        fun onGeoLocationFailure()
    }

    /**
     * Set only by a start() that holds the permission, and cleared by stop(); a start() without
     * the permission leaves it as it was.
     */
    private var helper: LocationHelper? = null

    fun start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            useSavedLocation()
            return
        }
        helper = LocationHelper(activity, object : LocationHelper.Callback {
            override fun onLocationReceived(location: Location) = listener.onNewLocation(location)
            // A pending fix reports nothing, so the listener hears only of a fix, a resolution
            // request or the fallback.
            override fun onLocationPending() {}
            override fun onResolutionRequired(exception: ResolvableApiException) =
                listener.onLocationResolutionRequired(exception)
            override fun onLocationError(location: String) = useSavedLocation()
        }).also { it.requestLocation() }
    }

    fun stop() {
        helper?.stop()
        helper = null
    }

    private fun useSavedLocation() {
        val saved = AppSettings.getString("LOCATION")
        // A missing or empty saved value counts as no location and reports failure.
        if (saved.isNullOrEmpty()) listener.onGeoLocationFailure() else listener.onSavedLocationAvailable(saved)
    }
}
