package ya

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Whether Google Play services, which Google Pay needs, can be used on this device. */
class GoogleClientApi {

    var isConnected = false
        private set

    fun connect(activity: Activity) {
        isConnected = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
    }
}
