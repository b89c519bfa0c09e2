/*
 * Runs the wallet checkout screen. The view is bound by hand from the inflated layout. When the
 * view is created, it sets orderProgress to INITIALIZING, starts the version request through
 * productRepository with CheckoutCallback 9 and 10, and hands orderProgress and readyState changes
 * to GPayStepHandler 4 and 3. A payment failure goes through showPaymentError, which logs an
 * analytics event and shows a dialog whose button resets sharedViewModel.orderPlaced. alertDialog
 * and fbAnalytics are lateinit and must be assigned before onDestroy or showPaymentError use them.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import app.analytics.AnalyticsTracker
import app.bootstrap.DeviceIdStore
import app.dialog.ConfirmDialogController
import app.ui.common.AppUtils
import app.usecase.ErrorHandler
import app.webbridge.ViewEventObserver

import storelocator.SharedViewModel
import viewbinding.CheckoutBinding

import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.jalledor.android.data.entity.EmptyRequest

/**
 * Fragment for the Google Pay checkout step.
 *
 *  Checks the Frontastic version when the view is created and shows an alert when a payment fails.
 *  @property paymentsClient PaymentsClient
 *  @property binding CheckoutBinding
 */
@Suppress("unused")
class CheckoutFragment : PaymentFragmentBase(
) {
    lateinit var alertDialog: ConfirmDialogController
    /**
     * This view model is scoped to the fragment, while sharedViewModel is shared with the activity.
     */
    private val walletViewModel: WalletViewModel by viewModels()

    val sharedViewModel: SharedViewModel by activityViewModels()

    lateinit var paymentsClient: PaymentsClient
    lateinit var binding: CheckoutBinding

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created; results are passed to GPayResultHandler.
     */
    @Suppress("unused")
    val paymentLauncher = registerForActivityResult(
        TaskResultContracts.GetPaymentDataResult(), GPayResultHandler(this))

    /**
     * Added to the activity's back dispatcher in onViewCreated, bound to the view lifecycle.
     */
    val backPressedCallback = RetryingPaymentTask(true, 0)

    lateinit var fbAnalytics: AnalyticsTracker

    /**
     * create view for fragment.
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must contain a ProgressBar and a TextView; missingId holds the id of the
        // lookup that is pending, so the exception names the first child that was not found.
        val view = inflater.inflate(2131492930, container, false)
        var missingId = 2131296708
        if (ViewBindings.findChildViewById<ProgressBar>(view, 2131296708) != null) {
            missingId = 2131296709
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131296709)
            if (textView != null) {
                // The root is cast to RelativeLayout and returned; only the status text view is
                // kept in the binding.
                val layout = view as RelativeLayout
                val viewBinding = CheckoutBinding()
                viewBinding.statusText = textView
                binding = viewBinding
                return layout
            }
        }
        // Reached when either child is missing; the resource name of missingId is put into the
        // message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Dismisses the alert dialog when the activity is finishing.
     */
    override fun onDestroy() {
        // Without an attached activity there is no dialog state to check, so only the superclass
        // runs.
        if (activity == null) {
            super.onDestroy()
            return
        }
        val activity = activity

        // The dialog is dismissed only when the activity is finishing and still has a window.
        if (activity != null && activity.isFinishing) {
            if (activity.window != null) { alertDialog.dismissDialog() }
        }
        super.onDestroy()
    }

    /**
     * Observes the checkout state and requests the Frontastic version.
     * @param view View
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel()
        val step4Handler = GPayStepHandler(this, 4)

        viewModel.orderProgress.observe(viewLifecycleOwner, ViewEventObserver(step4Handler))
        val reply = viewModel.readyState
        val controller = CheckoutCallback(viewModel, 9)
        val errorCallback = CheckoutCallback(viewModel, 10)
        // Exceptions thrown synchronously by execute are posted to readyState as an ErrorState,
        // the same shape the error callback 10 produces.
        try {
            // The progress state is set before the request starts, so the step 4 handler sees
            // INITIALIZING first.
            viewModel.orderProgress.value = OrderState.INITIALIZING
            val request = EmptyRequest()
            viewModel.productRepository.execute(viewModel.viewModelScope,
                request, controller, errorCallback, ErrorHandler(1))
        } catch (e: Exception) {
            AppUtils.logMessage("Frontastic Version Exception-> ${e.message}")
            reply.value = ErrorState(e.message.toString())
        }
        val stepHandler = GPayStepHandler(this, 3)
        // Observing after the request starts still delivers a value that was already set, because
        // a newly active LiveData observer receives the latest value.
        reply.observe(viewLifecycleOwner, ViewEventObserver(stepHandler))
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }

    /**
     * Gives access to the private fragment-scoped view model; onViewCreated reads it through here.
     */
    fun viewModel(): WalletViewModel {
        return walletViewModel
    }

    /**
     * A null reason skips the analytics event, but the error dialog is still shown.
     */
    fun showPaymentError(s: String?) {
        AppUtils.logMessage("GPay--> $s")
        if (s != null) {
            val bundle =
                Bundle().also {
                    it.putString("order_number", AppUtils.lastScreen)
                    // Only the first 100 characters of the reason are logged.
                    it.putString("order_failure_reason", s.take(100))
                    it.putString("current_api_url", AppUtils.lastPath)
                    // Formats the numeric version and the version name as "number (name)".
                    it.putString(
                        "app_version", String.format("%s (%s)",
                            6000019, "6.04.03.00")
                    )
                    it.putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
                }
            fbAnalytics.firebaseAnalytics.logEvent(
                "gpay_payment_failed", bundle)
        }
        // The dialog shows this fixed text rather than the reason s.
        val errorString = "We were not able to process your order, please try again later."
        val title = getString(2131886197)
        val okManagePayments = getString(2131886198)

        alertDialog.bindContent(
            title,
            errorString,
            okManagePayments,
        ) {
            // The button closes the dialog, and the home screen then closes the payment sheet.
            alertDialog.dismissDialog()
            sharedViewModel.orderPlaced.value = false
        }
        // The content and button action are bound before the dialog is shown.
        alertDialog.showDialog()
    }
}
