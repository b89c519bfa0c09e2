/*
 * Reacts to the outcome of the location-settings request on the scanner fragment: a returned
 * activity result ends location handling and warns on decline, and a failure logs it and opens an
 * error dialog.
 */
package app.scanner

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import com.jalledor.android.R
import app.ui.common.AppUtils

class LocationSettingsListener(private val fragment: ScannerFragment) :
    ActivityResultCallback<ActivityResult>, OnFailureListener {

    override fun onActivityResult(result: ActivityResult) {
        // onLocationEnabled runs before the result code is checked, so it fires on both acceptance
        // and decline.
        fragment.onLocationEnabled()
        if (result.resultCode != Activity.RESULT_OK) {
            AppUtils.logMessage("location Settings not enabled. Clicked No thanks")
            fragment.showToast(R.string.msg_location_enable)
        } else {
            AppUtils.logMessage("location Settings enabled by user")
        }
    }

    override fun onFailure(e: Exception) {
        fragment.scanViewModel.logCameraFailure(e.message.toString())
        fragment.scanViewModel.setProcessing(true)
        // Both buttons resume scanning, because PermissionCallback index 12 and index 13 (which
        // falls to its default branch) each call resumeScanning.
        fragment.showPermissionDialog(
            UrlChangeEvent.SCAN_FAILURE,
            PermissionCallback(fragment, 12),
            PermissionCallback(fragment, 13),
        )
    }
}
