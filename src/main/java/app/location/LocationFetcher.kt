package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import app.prefs.getPrefs
import app.util.LocationClientWrapper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Tasks
import com.jalledor.android.data.model.LocationResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationFetcher(private val dependencies: LocationClientWrapper) {

    /**
     * Sources are tried in order: the last known location, then a fresh high-accuracy fix, then IP
     * geocoding. IP geocoding is used only when neither location permission is granted. Each
     * result also records in prefs whether it is IP based.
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
                    val pref = getPrefs().edit()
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
                    val pref = getPrefs().edit()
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
            // 3. Use IP address geocode

            val ipAddressRef: Ref.ObjectRef<String?> = Ref.ObjectRef()
            // Suspends until the handler resumes the continuation. Every branch below must lead to
            // exactly one resume.
            val loc: Location? = suspendCancellableCoroutine { continuation ->
                val handler = IpGeocodeHandler(ipAddressRef, continuation)
                val callback = m4.e_2(handler, 0)
                val errorStatus = m4.b_2.ERROR_PUBLISHABLE_KEY
                // When the flag is off, the handler is resolved at once with the error status and
                // no result.
                if (!B0.a_2.O) {
                    handler.invoke(errorStatus, null, false)
                } else {
                    Z1.k_2.g(B0.a_2.S, "ipGeocode()", 2, 4)
                    val apiClient = B0.a_2.T
                    val completion = m4.c_2(callback, 1)
                    val apiContext = apiClient.N as Context
                    val sharedPreferences = apiContext.getSharedPreferences("RadarSDK", Context.MODE_PRIVATE)
                    val publishableKey = sharedPreferences.getString("publishable_key", null)
                    // Without a stored key, completion gets the error status and no request is
                    // sent.
                    if (publishableKey == null) {
                        C.h.z(completion, errorStatus)
                    } else {
                        // request the location from the IP geocoding endpoint
                        val headers = apiClient.E(publishableKey)
                        B1.m_2.P(
                            apiClient.P as B1.m_2,
                            apiClient.N as Context,
                            "GET",
                            "v1/geocode/ip",
                            headers,
                            null,
                            m4.e_2(completion, 2),
                            false,
                            false,
                            false,
                            1920
                        )
                    }
                }
            }
            // A null location returns null and leaves the pref untouched.
            return loc?.let {
                // A missing or empty address from the IP result falls back to a lookup from the
                // coordinates.
                if (ipAddressRef.element.isNullOrEmpty()) {
                    ipAddressRef.element = LocationClientWrapper.getAddress(
                        context,
                        it
                    )
                }
                LocationResult(it, ipAddressRef.element).also {
                    val pref = getPrefs().edit()
                    // This is the only path that stores true.
                    pref.putBoolean(
                        "IS_IP_BASED_LOCATION",
                        true
                    )
                    pref.apply()
                }
            }
        }
    }
}
