package app.util

import android.content.Context
import android.location.Geocoder
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import java.util.Locale

/** The fused location client with its context, as the location fetch needs them. */
class LocationClientWrapper(val client: FusedLocationProviderClient, val context: Context) {

    companion object {
        /** The postal code at the location, or null when the geocoder finds none. */
        @Suppress("DEPRECATION")
        fun getAddress(context: Context, location: Location): String? = try {
            Geocoder(context, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.postalCode
        } catch (e: Exception) {
            null
        }
    }
}
