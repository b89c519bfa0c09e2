/*
 * Wraps many scanner reactions in one zero-argument function type, choosing the reaction by an
 * index fixed at construction. Dialogs and permission flows store instances and invoke them later.
 * Some branches create further instances, so a dialog's buttons lead on to other indices.
 */
package app.scanner

import alerts.AlertDialogs
import com.jalledor.android.R
import app.ui.common.AppUtils

class PermissionCallback(
    private val fragment: ScannerFragment,
    private val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        // The return type is Any because index 0 hands back the host activity; every other branch
        // returns Unit.
        when (caseIndex) {
            0 -> {
                return fragment.requireActivity()
            }

            1 -> {
                AppUtils.logMessage("Granted Camera Permission")
                fragment.startScanner()
                return Unit
            }

            // Shows a dialog whose positive button starts the scanner through index 8 and whose
            // negative button toasts and finishes the activity through index 9.
            2 -> {
                val context = fragment.requireContext()
                val onGranted = PermissionCallback(fragment, 8)
                val onDenied = PermissionCallback(fragment, 9)
                val title = context.getString(2131886156)
                val message = context.getString(2131886155)
                AlertDialogs.show(context, title, message, onGranted, onDenied)
                return Unit
            }

            3 -> {
                AppUtils.logMessage("Granted locationPermission")
                fragment.locationViewModel.fetchLocation()
                return Unit
            }

            4 -> {
                val context = fragment.requireContext()
                val onIgnored = PermissionCallback(fragment, 7)
                val title = context.getString(2131886212)
                val message = context.getString(2131886211)
                // Passes null for the positive action, so only the negative button has a handler,
                // which runs index 7.
                AlertDialogs.show(context, title, message, null, onIgnored)
                return Unit
            }

            5 -> {
                AppUtils.logMessage("Custom Location dialog negative button clicked")
                fragment.onLocationEnabled()
                return Unit
            }

            6 -> {
                // Finishing is skipped once the fragment is detached or the activity is already
                // finishing or has no window, so the exit alert is only dismissed on a live
                // screen.
                if (fragment.isAdded && fragment.activity != null) {
                    val ctx = fragment.activity
                    if (ctx != null && !ctx.isFinishing && fragment.activity?.window != null) {
                        fragment.scannerExitAlert.dismissDialog()
                        fragment.activity?.finish()
                    }
                }
                return Unit
            }

            7 -> {
                AppUtils.logMessage("location Settings popup Ignored by user")
                fragment.onLocationEnabled()
                fragment.showToast(R.string.msg_location_enable)
                return Unit
            }

            8 -> {
                AppUtils.logMessage("Granted Camera Permission via settings dialog")
                fragment.startScanner()
                return Unit
            }

            9 -> {
                AppUtils.logMessage("Denied Camera Permission via settings dialog")
                fragment.showToast(R.string.msg_camera_required)
                fragment.activity?.finish()
                return Unit
            }

            // Indices 10, 11, 12 and any other unlisted index all resume scanning; the shown
            // callers pass 10 and 11 for a missing product and 12 and 13 for a scan failure.
            10 -> {
                fragment.resumeScanning()
                return Unit
            }

            11 -> {
                fragment.resumeScanning()
                return Unit
            }

            12 -> {
                fragment.resumeScanning()
                return Unit
            }

            else -> {
                fragment.resumeScanning()
                return Unit
            }
        }
    }
}
