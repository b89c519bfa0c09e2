package app.onboarding

import android.content.IntentSender
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import app.dispatch.ActivityDelayTask

/**
 * Callbacks of [LocationOptInFragment], selected by [action]:
 *
 *  - action 0: logs "Allow" and requests the location.
 *  - action 1: location settings failed; a resolvable failure launches its resolution,
 *    anything else logs "No thanks" and shows a toast.
 *  - action 2: saves the received location and posts a delayed task after 1s.
 *  - otherwise: logs "Don't allow" with the given result.
 */
class LocationCallback(
    private val fragment: LocationOptInFragment,
    private val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val command = p1 as Boolean
                fragment.logOptInResult(0, "Allow", "Allow Example Store to access this device's location?")
                fragment.getLocationViewModel().requestLocation()
            }
            1 -> {
                val e = p1 as Exception
                // Only a resolvable failure carries an intent that can show the system settings
                // dialog.
                if (e is ResolvableApiException) {
                    try {

                  // A failed launch is caught and printed, so the callback doesn't crash.
                  fragment.locationSettingsLauncher.launch(IntentSenderRequest.Builder(e.resolution.intentSender).build())
                    } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                    }
                } else {
                    // Result code 1 means "No thanks" and 0 means "Allow". "Don't allow" logs
                    // whatever Int it receives.
                    fragment.logOptInResult(1, "No thanks", "For a better experience, your device will need to use Location Accuracy")
                    Toast.makeText(fragment.requireContext(), "Please enable location settings", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val location = p1 as Location
                // The location is saved before scheduling, so it is stored even if the delayed
                // task never runs.
                ResultUtils.saveLocation(fragment.secureSharedPref, location)
                // Posting to the main looper makes the task run on the UI thread 1000 ms later,
                // whatever thread delivers the location.
                Handler(Looper.getMainLooper()).postDelayed(ActivityDelayTask(fragment, 19), 1000L)
            }
            else -> {
                // p1 must be an Int. It is logged as the result code.
                val command = p1 as Int
                fragment.logOptInResult(command, "Don't allow", "Allow Example Store to access this device's location?")
            }
        }
    }
}
