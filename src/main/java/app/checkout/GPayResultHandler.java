/*
 * Handles the outcome of a Google Pay payment sheet for the checkout fragment. On success it
 * parses the returned payment data with Gson into a response model and a card token and stores
 * both in the fragment's view model. It then marks the order as processing and starts a repository
 * call, and observes the session result to drive the next step. On failure it shows a payment
 * error. As a task completion listener, it hands a finished PaymentData task to the fragment's
 * payment launcher.
 */
package app.checkout;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.contract.ApiTaskResult;
import com.jalledor.android.data.entity.EmptyRequest;
import com.jalledor.android.data.model.GPayModelResponse;
import com.jalledor.android.data.model.Token;
import com.google.gson.Gson;

import app.ui.common.AppUtils;
import app.usecase.ErrorHandler;
import app.webbridge.ViewEventObserver;

public final class GPayResultHandler implements ActivityResultCallback<ApiTaskResult<PaymentData>>, OnCompleteListener<PaymentData> {
    public final CheckoutFragment fragment;

    public GPayResultHandler(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ApiTaskResult<PaymentData> apiTaskResult) {
        Status s = apiTaskResult.getStatus();
        // Status code 0 is the Play services success code; any other code takes the error branch
        // below.
        if (s.getStatusCode() == 0) {
            PaymentData paymentData = apiTaskResult.getResult();
            // A successful status with no payment data falls through silently: nothing is stored
            // and no error is shown.
            if (paymentData != null) {
                AppUtils.INSTANCE.logMessage("GPay--> payment data received");
                WalletViewModel vm = fragment.viewModel();
                GPayModelResponse r = new Gson().fromJson(paymentData.toJson(), GPayModelResponse.class);
                // The token is a JSON string nested inside the tokenization data, so it is parsed
                // a second time; a null anywhere in the chain hands null to Gson, which yields a
                // null token.
                Token t = new Gson().fromJson(
                        r.getPaymentMethodData() == null ? null : r.getPaymentMethodData().getTokenizationData() == null ? null : r.getPaymentMethodData().getTokenizationData().getToken(),
                        Token.class);
                vm.getGPayResponse().setValue(r);
                vm.getGooglePayToken().setValue(t);
                WalletViewModel sessionViewModel = fragment.viewModel();
                MutableLiveData<Object> sessionResult = sessionViewModel.getPaymentSessionResult();
                try {
                    OrderState state = OrderState.PROCESSING;
                    sessionViewModel.getOrderProgress().setValue(state);
                    EmptyRequest request = new EmptyRequest();
                    sessionViewModel.getRepository().execute(ViewModelKt.getViewModelScope(sessionViewModel), request,
                            new CheckoutCallback(sessionViewModel, 13), new CheckoutCallback(sessionViewModel, 14), new ErrorHandler(1));
                } catch (Exception e) {
                    // A failure while starting the call is published through the same session
                    // result as an ErrorState, so the observer registered below still receives it.
                    AppUtils.INSTANCE.logMessage("Payment Session Exception-> " + e.getMessage());
                    sessionResult.setValue(new ErrorState(String.valueOf(e.getMessage())));
                }
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                GPayStepHandler callback = new GPayStepHandler(fragment, 6);
                // The observer is bound to the view lifecycle, so it stops receiving updates once
                // the fragment's view is destroyed; LiveData also delivers any value already set
                // when the observer becomes active.
                sessionResult.observe(viewLifecycleOwner, new ViewEventObserver<>(callback));
            }

        } else {
            Status status = apiTaskResult.getStatus();
            if (status != null && status.isCanceled()) {
                // A user cancellation shows the error with a null message rather than the fallback
                // text.
                fragment.showPaymentError(null);
            } else {
                String statusMessage = apiTaskResult.getStatus().getStatusMessage();
                fragment.showPaymentError(statusMessage != null ? statusMessage : "We were not able to process your order, please try again later.");
            }
        }
    }

    @Override
    public void onComplete(Task<PaymentData> task) {
        fragment.getPaymentLauncher().launch(task);
    }
}
