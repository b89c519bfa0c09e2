package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jalledor.android.R

/**
 * Registers a request for several permissions. Any one granted calls [onGranted]; a refusal the
 * system may still ask again calls [onDenied] with the results; a refusal it won't ask again
 * calls [onPermanentlyDenied].
 */
fun Fragment.createPermissionLauncher(
    onGranted: () -> Unit,
    onDenied: (Map<String, Boolean>) -> Unit,
    onPermanentlyDenied: () -> Unit,
): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        when {
            results.values.any { it } -> onGranted()
            results.keys.any { shouldShowRequestPermissionRationale(it) } -> onDenied(results)
            else -> onPermanentlyDenied()
        }
    }

/** Asks to open this app's settings page: [onGo] after opening it, [onCancel] when declined. */
fun askForSettings(context: Context, title: String, message: String, onGo: () -> Unit, onCancel: () -> Unit) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.onboarding_settings) { _, _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            context.startActivity(intent)
            onGo()
        }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .setCancelable(false)
        .show()
}
