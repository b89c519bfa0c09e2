/*
 * Acts as the observer for many scanner values and permission denials, choosing its behaviour by
 * an index fixed at construction and casting the untyped parameter to what that index expects.
 * Together the branches drive the scan flow: a barcode pair goes to the view model, and the
 * resulting price state shows a loader, a product sheet or a not-found dialog. Location branches
 * launch the settings prompt or fetch stores, and the store result either resumes scanning or
 * raises the exit alert.
 */
package app.scanner

import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.jalledor.android.R
import com.jalledor.android.data.model.Store
import app.ui.common.AppUtils
import app.product.model.ProductEntity
import app.usecase.ErrorHandler
import app.usecase.RefreshAction
import app.util.SystemHelpers

class ScanObserver(
    private val fragment: ScannerFragment,
    private val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts params unchecked, so an observer must be registered only on a source whose
     * values match its index; a mismatch throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(params: Any?) {
        when (caseIndex) {
            0 -> {
                val focused = params as Boolean
                if (!focused) {
                    fragment.showScannerExitAlert()
                }
                return Unit
            }

            1 -> {
                // A camera denial shows a toast and finishes the activity, ending the scanner.
                AppUtils.logMessage("Denied Camera Permission")
                fragment.showToast(R.string.msg_camera_required)
                fragment.activity?.finish()
                return Unit
            }

            2 -> {
                AppUtils.logMessage("Denied locationPermission")
                fragment.onLocationEnabled()
                fragment.showToast(R.string.msg_location_enable)
                return Unit
            }

            3 -> {
                // Only logs the paused flag; no state changes.
                val paused = params as Boolean
                AppUtils.logMessage("isScanningPaused observer triggered: paused=$paused")
                return Unit
            }

            4 -> {
                val result = params as Pair<String, String>?
                AppUtils.logMessage("scanResult observer triggered: code=$result")
                // A null pair is ignored; otherwise its first and second strings are passed in
                // that order to scanBarcode.
                if (result != null) {
                    fragment.scanViewModel.scanBarcode(result.first, result.second)
                }
                return Unit
            }

            5 -> {
                val previouslyScannedList = params as List<ProductEntity>
                AppUtils.logMessage("previouslyScannedList observer triggered: list=${previouslyScannedList.size}")
                // An empty history hides the toolbar; a non-empty one shows it, replaces the
                // adapter items as a whole and hides the capture button.
                if (previouslyScannedList.isEmpty()) {
                    fragment.binding!!.toolbar.visibility = View.GONE
                } else {
                    fragment.binding!!.toolbar.visibility = View.VISIBLE
                    val adapter = fragment.adapter.value
                    adapter.items = previouslyScannedList
                    // notifyDataSetChanged redraws every row because the whole item list was
                    // swapped rather than diffed.
                    adapter.notifyDataSetChanged()
                    fragment.binding!!.captureButton.visibility = View.GONE
                }
                return Unit
            }

            6 -> {
                val isLaunched = params as Boolean?
                AppUtils.logMessage("productSheetDismissed observer triggered: dismissed=$isLaunched")
                // Only true resumes scanning; setting the value back to false means another true
                // must arrive before scanning resumes again.
                if (isLaunched == true) {
                    fragment.resumeScanning()
                    fragment.scanViewModel.productSheetDismissed.value = false
                }
                return Unit
            }

            7 -> {
                val viewState = params as ScanResult?
                AppUtils.logMessage("priceInfoState observer triggered: state=$viewState")
                if (viewState != null) {
                    when (viewState) {
                        is EmptyState -> {
                            fragment.progressLoader.show()
                        }

                        is SuccessResult -> {
                            fragment.scanViewModel.setProcessing(true)
                            val ctx = fragment.activity
                            val loader = fragment.progressLoader
                            // The loader is hidden only while the activity exists, is not
                            // finishing and has a window; the error branch below uses the same
                            // check.
                            if (ctx != null && !ctx.isFinishing && ctx.window != null) {
                                loader.hide()
                            }
                            // The success data must be a ProductEntity, or this cast throws; it is
                            // passed through SystemHelpers.copyWith before going into the sheet's
                            // arguments under arg_product.
                            val product = viewState.data as ProductEntity
                            val summary = SystemHelpers.copyWith(product)
                            val dialog = ProductDetailDialogFragment()
                            val bundle = Bundle().apply { putParcelable("arg_product", summary) }
                            dialog.arguments = bundle
                            dialog.show(fragment.childFragmentManager, "ProductDetailBottomSheet")
                            val viewModel = fragment.scanViewModel
                            // Reloads scan history after a successful lookup. Results go to
                            // ResultsHandler index 0 and errors to index 1.
                            viewModel.priceRepository.execute(
                                viewModel.viewModelScope,
                                RefreshAction,
                                ResultsHandler(viewModel, 0),
                                ResultsHandler(viewModel, 1),
                                ErrorHandler(1),
                            )
                        }

                        is ErrorResult -> {
                            val ctx = fragment.activity
                            val loader = fragment.progressLoader
                            if (ctx != null && !ctx.isFinishing && ctx.window != null) {
                                loader.hide()
                            }
                            // Processing is set after the loader is hidden, then a
                            // product-not-found dialog opens whose two buttons (indices 10 and 11)
                            // both resume scanning.
                            fragment.scanViewModel.setProcessing(true)
                            fragment.showPermissionDialog(
                                UrlChangeEvent.PRODUCT_NOT_FOUND,
                                PermissionCallback(fragment, 10),
                                PermissionCallback(fragment, 11),
                            )
                        }
                    }
                }
                return Unit
            }

            8 -> {
                // Any non-null value, true or false, continues location handling; the value itself
                // is only logged.
                val enabled = params as Boolean?
                if (enabled != null) {
                    AppUtils.logMessage("Location Services Enabled" + enabled)
                    fragment.onLocationEnabled()
                }
                return Unit
            }

            9 -> {
                val exception = params as Exception?
                if (exception != null) {
                    // Only a resolvable exception carries an intent that can open the settings
                    // prompt; any other exception falls back to a toast.
                    if (exception is ResolvableApiException) {
                        try {
                            AppUtils.logMessage("launching location Settings")
                            fragment.settingsLauncher.launch(
                                IntentSenderRequest.Builder(exception.resolution.intentSender).build()
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            // If sending the intent fails, location handling continues without the
                            // prompt and without a toast.
                            e.printStackTrace()
                            AppUtils.logMessage("location Services Popup Failed to Show")
                            fragment.onLocationEnabled()
                        }
                    } else {
                        fragment.showToast(R.string.msg_location_enable)
                        AppUtils.logMessage("location Services Popup Failed to Show")
                        fragment.onLocationEnabled()
                    }
                }
                return Unit
            }

            10 -> {
                val location = params as Location?
                if (location != null) {
                    AppUtils.logMessage("location available fetch store called $location")
                    val vm = fragment.cameraViewModelLazy.value
                    // Latitude and longitude go to loadStores; a null location skips the store
                    // search and shows the exit alert instead.
                    vm.loadStores(location.latitude, location.longitude, "")
                } else {
                    fragment.showScannerExitAlert()
                }
                return Unit
            }

            else -> {
                // The default branch expects a Result of Store: success logs the store key and
                // postal code and resumes scanning, and failure shows the exit alert.
                val result = params as Result<Store>
                result.onSuccess { store ->
                    AppUtils.logMessage("Store available: ${store.key}, ${store.address?.postalCode}")
                    fragment.resumeScanning()
                }
                result.onFailure { fragment.showScannerExitAlert() }
                return Unit
            }
        }
    }
}
