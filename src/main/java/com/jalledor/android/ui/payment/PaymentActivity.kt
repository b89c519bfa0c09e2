/*
 * Runs a checkout that moves an order through server-side states with the view model, using Google
 * Pay for the payment details. onCreate fetches the config first, then the cart. The cart's key,
 * token and subtotal go into OrderStore before the ready-to-pay check and the payment sheet. A
 * successful sheet result goes to the view model, and onPaymentResult routes each later response
 * by its state string: address, payment and confirm each start the next submission, and complete
 * resets the cart and closes. Any error shows one dialog whose button closes the activity.
 */
package com.jalledor.android.ui.payment

import analytics.FbManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.jalledor.android.data.model.ConfigResponse
import com.jalledor.android.data.model.OrderResponse
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPaymentBinding
import javax.inject.Inject
import utils.AlertDialogHelper
import utils.OrderStore
import utils.PaymentStore

@AndroidEntryPoint
class PaymentActivity : BasePaymentActivity() {
    private lateinit var binding: ActivityPaymentBinding
    private val viewModel: PaymentViewModel by viewModels()
    /**
     * Order states in step order; indexes 1 to 4 are matched against a response's state, e.g.
     * state "confirm" matches index 3 and leads to completeOrder.
     */
    private val stepStates: List<String> = listOf("cart", "address", "payment", "confirm", "complete")
    @Inject
    lateinit var mPaymentsClient: PaymentsClient
    @Inject
    lateinit var alertDialog: AlertDialogHelper
    @Inject
    lateinit var fbManager: FbManager
    private val host: PaymentActivity = this

    // GPAY result listener
    private val resultLauncher = registerForActivityResult(TaskResultContracts.GetPaymentDataResult()) { onGooglePayResult(it) }
    // Back navigation is ignored while the payment is being processed
    private val backCallback  = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { } }

    override fun createContentView(): View {
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeConfig()

        onBackPressedDispatcher.addCallback(host, backCallback)
    }

    override fun onDestroy() {
        // The dialog is dismissed here only when the activity is destroyed without finishing, such
        // as on a configuration change, and still has a window.
        if (!isFinishing && window != null) {
            alertDialog.dismiss()
        }
        super.onDestroy()

    }

    private fun observeConfig() {
        // Config must succeed before the cart is fetched, since the config is carried through to
        // the ready-to-pay check.
        return viewModel.fetchConfig().observe(host) { result ->
            if (result is PaymentViewModel.ResultState.Success) {
                observeCart(result.data as ConfigResponse)
            } else if (result is PaymentViewModel.ResultState.Error) {
                showError(result.message)
            }
        }
    }

    private fun observeCart(response: ConfigResponse) {
        // The cart result takes the "cart" branch of onPaymentResult, with the config passed
        // along.
        return viewModel.fetchCart().observe(host) { result ->
            onPaymentResult(result, "cart", response)
        }
    }

    private fun observeReset() {
        // The order is already placed, so a failed reset closes without the error dialog.
        return viewModel.resetCart().observe(host) { result ->
            if (result is PaymentViewModel.ResultState.Success && (result.data as OrderResponse).errors.isNullOrEmpty()) PaymentStore.reset()
            finish()
        }

    }

    private fun submitCart(response: ConfigResponse) {
        // The view model checks readiness and builds the request, delivering it on the LiveData
        // observed next.
        viewModel.checkReadyToPay(mPaymentsClient, response)
        observePaymentRequest()
    }

    private fun observePaymentRequest()  {
        return viewModel.getResultLiveData().observe(host) { res ->
            if (res is PaymentViewModel.ResultState.Success) {
                val paymentDataRequest = res.data as PaymentDataRequest
                val task = mPaymentsClient.loadPaymentData(paymentDataRequest)

                // The completed task, whether it succeeded or failed, goes to the result launcher,
                // which passes it to onGooglePayResult.
                task.addOnCompleteListener {
                    resultLauncher.launch(it)
                }
            } else if (res is PaymentViewModel.ResultState.Error) {
                showError(res.message)
            }
        }
    }

    private fun observeAddress() {
        return viewModel.submitAddress().observe(host) { result ->
            onPaymentResult(result)
        }
    }

    private fun observePayment() {
        return viewModel.submitPayment().observe(host) { result ->
            onPaymentResult(result)
        }
    }

    private fun observeComplete() {
        return viewModel.completeOrder().observe(host) { result ->
            onPaymentResult(result, "complete")
        }
    }

    private fun onGooglePayResult(result: ApiTaskResult<PaymentData>) {
        // Only a success status with non-null payment data moves on, and a success with null data
        // does nothing. Any other status shows the error, using fixed text when the status has no
        // message.
        if (result.status.statusCode == CommonStatusCodes.SUCCESS) {
            result.result?.let { paymentData ->

                Log.d("App Logs", "GPay--> payment data received")
                viewModel.handlePaymentData(paymentData)
                // advance returns the first post-payment state, which onPaymentResult routes to
                // the matching step.
                observeInitialState()
            }
        } else {
            showError(result.status.statusMessage ?: "We were not able to process your order, please try again later.")
        }
    }

    private fun observeInitialState() {
        return viewModel.advance().observe(host) { result ->
            onPaymentResult(result)
        }
    }

    /**
     * type selects a special case for the cart and completion steps; otherwise the state in
     * rs.data picks the next call. A response with errors shows the first error's message.
     */
    private fun onPaymentResult(result: PaymentViewModel.ResultState, type: String = "", config: ConfigResponse? = null) {
        if (result is PaymentViewModel.ResultState.Success) {
            val rs = result.data as OrderResponse
            if (rs.errors.isNullOrEmpty()) {
                when (type) {
                    "reset" -> return PaymentStore.reset()
                    "cart" -> {
                        if (rs.data == null) {
                            return showError("We were not able to process your order, please try again later.")
                        }
                        OrderStore.setKey(rs.data?.key.toString())
                        OrderStore.setOrderToken(rs.data?.orderToken.toString())
                        OrderStore.setDisplaySubtotal(rs.data?.displaySubtotal.toString())

                        // The config from observeCart continues the chain to the ready-to-pay
                        // check.
                        config.let { submitCart(it as ConfigResponse) }

                        return
                    }
                    "complete" -> {
                        // Only a "complete" state counts as success; any other state after
                        // completeOrder shows the error.
                        if (rs.data?.state == this.stepStates[4]) {
                            setResult(RESULT_OK)
                            // Reset the order state, then close
                            observeReset()

                            return
                        }

                        return showError("We were not able to process your order, please try again later.")
                    }
                }

                rs.data?.let {
                    // States with no branch here, such as "cart" or "complete", end the flow with
                    // no further call or dialog.
                    when (it.state) {
                        stepStates[1] -> observeAddress()
                        stepStates[2] -> observePayment()
                        stepStates[3] -> observeComplete()
                    }
                    return
                }
                showError("We were not able to process your order, please try again later.")

            } else {
                showError(rs.errors?.get(0)?.message)
            }
        } else if (result is PaymentViewModel.ResultState.Error) {
            showError(result.message)
        }
    }

    private fun showError(err: String?) {
        Log.d("App Logs", "GPay--> ${err}")
        // The given message is logged, and reported when non-null, but the dialog always shows the
        // fixed text.
        err?.let { fbManager.logError(it) }

        alertDialog.showDialog(getString(2131886195), "We were not able to process your order, please try again later.", getString(2131886196)) {
            // Check if the activity is still in a state where the dialog can be dismissed
            if (!isFinishing && window != null) {
                alertDialog.dismiss()
            }
            // Every confirmation of this dialog closes the activity, so any error ends the
            // checkout.
            finish()
        }

        alertDialog.show()
    }
}
