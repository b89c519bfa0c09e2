/*
 * Reacts to the manual entry screen's view-model state. Scan results drive the progress loader,
 * the product sheet and the error label, and a false store flag shows the scanner exit dialog.
 */
package app.scanner

import android.os.Bundle
import android.view.View
import app.bootstrap.TaskDispatcher
import app.product.model.ProductEntity
import app.ui.common.AppUtils
import app.util.SystemHelpers
import com.jalledor.android.R

// Observers
    class ViewStateObserver(private val fragment: ManualUpcEntryFragment,private val mode:Int) : (Any?) -> Unit {

        /**
         * Mode 0 takes a ScanResult, and a null one is ignored. Any other mode takes a
         * non-null Boolean store flag.
         */
        override fun invoke(event: Any?) {
            when (mode){
                0->{
            val state = event as ScanResult? ?: return

            when (state) {
                is EmptyState -> fragment.progressLoader.show()
                is SuccessResult -> {
                    val activity = fragment.activity
                    // The loader is hidden only while the activity is not finishing and still has
                    // a window.
                    if (activity?.isFinishing == false && activity.window != null) {
                        fragment.progressLoader.hide()
                    }
                    // The product is copied before it is stored under "arg_product". The sheet is
                    // shown on the child fragment manager, so it is tied to this fragment.
                    val product = SystemHelpers.copyWith(state.data as ProductEntity)
                    val args = Bundle().apply { putParcelable("arg_product", product) }
                    val bottomSheet = ProductDetailDialogFragment().apply { arguments = args }
                    bottomSheet.show(fragment.childFragmentManager, "ProductDetailBottomSheet")
                }
                is ErrorResult -> {
                    val activity = fragment.activity
                    if (activity?.isFinishing == false && activity.window != null) {
                        fragment.progressLoader.hide()
                    }
                    // An error only reveals the error label; the form and the user's input stay as
                    // they are.
                    fragment.binding!!.errorView.visibility = View.VISIBLE
                }
            }
        }

                else->{
                    val event = event as Boolean
                    // A true flag does nothing. A false flag fills the exit dialog with a title,
                    // message, button text and a TaskDispatcher built on this fragment, then shows
                    // it.
                    if (!event) {
                        AppUtils.logMessage("scannerExit called: store not available")
                        fragment.scannerExitAlert.bindContent(
                            fragment.getString(R.string.scannerExitTitle),
                            fragment.getString(R.string.scannerExitMessage),
                            fragment.getString(R.string.scannerExitButtonText),
                            TaskDispatcher(fragment, 8)
                            )
                        fragment.scannerExitAlert.showDialog()
                    }

                }
            }
        }
    }
