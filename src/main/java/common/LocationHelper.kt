package common

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource

/**
 * One current location from the fused provider, after checking the device's location settings;
 * settings the user can switch on are reported as a resolution. The caller holds the permission.
 */
class LocationHelper(private val activity: Activity, private val callback: Callback) {

    interface Callback {
        fun onLocationReceived(location: Location)
        fun onLocationPending()
        fun onResolutionRequired(exception: ResolvableApiException)
        fun onLocationError(location: String)
    }

    private var cancellation = CancellationTokenSource()

    @SuppressLint("MissingPermission")
    fun requestLocation() {
        callback.onLocationPending()
        val token = cancellation.token
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build()
        LocationServices.getSettingsClient(activity)
            .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build())
            .addOnSuccessListener(activity) {
                LocationServices.getFusedLocationProviderClient(activity)
                    .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, token)
                    .addOnSuccessListener(activity) { location ->
                        if (location != null) callback.onLocationReceived(location)
                        else callback.onLocationError("no location")
                    }
                    .addOnFailureListener(activity) { callback.onLocationError(it.message ?: "") }
            }
            .addOnFailureListener(activity) { e ->
                if (e is ResolvableApiException) callback.onResolutionRequired(e)
                else callback.onLocationError(e.message ?: "")
            }
    }

    /** Cancels a location request under way; requestLocation can be called again. */
    fun stop() {
        cancellation.cancel()
        cancellation = CancellationTokenSource()
    }
}
