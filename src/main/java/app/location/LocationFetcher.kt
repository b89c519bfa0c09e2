package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import app.bootstrap.DeviceIdStore
import app.util.LocationClientWrapper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Tasks
import com.jalledor.android.data.model.LocationResult

class LocationFetcher(private val dependencies: LocationClientWrapper) {

    /**
     * Sources are tried in order: the last known location, then a fresh high-accuracy fix. Without
     * either location permission there is no result. Each result also records in prefs that it is
     * not IP based.
     */
    suspend fun fetch(): LocationResult? {
        val context = dependencies.context
        // Either fine or coarse permission is enough for the device paths.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 1. Use the last known location
            val client = dependencies.client
            val task = client.lastLocation
            // Tasks.await blocks the calling thread and throws on the main thread. Failures here
            // are outside the try and propagate to the caller.
            var location = Tasks.await(task)
            if (location != null) {
                val address = LocationClientWrapper.getAddress(
                    context,
                    location
                )
                return LocationResult(location, address).also {
                    // apply writes asynchronously, and false marks this as a device location.
                    val pref = DeviceIdStore.prefs.edit()
                    pref.putBoolean(
                        "IS_IP_BASED_LOCATION",
                        false
                    )
                    pref.apply()
                }
            }
            // 2. Get current location
            val request = LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                1000
            ).build()

            return try {
                // A null fix makes the !! throw. The catch turns that, like any other failure,
                // into a null result.
                location = Tasks.await(
                    client.getCurrentLocation(
                        Priority.PRIORITY_HIGH_ACCURACY,
                        null
                    )
                )
                val address = LocationClientWrapper.getAddress(
                    context,
                    location!!
                )
                LocationResult(location, address).also {
                    val pref = DeviceIdStore.prefs.edit()
                    pref.putBoolean(
                        "IS_IP_BASED_LOCATION",
                        false
                    )
                    pref.apply()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            // 3. IP address geocoding needs the location SDK, which is not part of this build, so
            // without a location permission there is no location.
            return null
        }
    }
}
