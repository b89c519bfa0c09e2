/*
 * Resumes a waiting coroutine from a geocode callback. The result's b value is first stored in the
 * shared reference. The coroutine then resumes with a Location built from the two fields of a, or
 * with null.
 */
package app.location

import android.location.Location
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class IpGeocodeHandler(
    private val ipAddressRef: Ref.ObjectRef<String?>,
    private val continuation: CancellableContinuation<Location?>
) : Function3<m4.b_2, n4.a_2?, Boolean, Unit> {
    override fun invoke(status: m4.b_2,
                        ipGeocodeResult: n4.a_2?,
                        offline: Boolean
    ) {
        val coordinates = ipGeocodeResult?.a
        ipAddressRef.element = ipGeocodeResult?.b
        // Both a SUCCESS status and a non-null a are required, and the offline flag is never
        // consulted.
        if (status == m4.b_2.SUCCESS && coordinates != null) {
            val loc = Location("RADAR_IP")
            loc.latitude = coordinates.a
            loc.longitude = coordinates.b
            continuation.resume(loc)
        } else {
            continuation.resume(null)
        }
    }
}
