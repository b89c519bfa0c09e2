package app.checkout;

import androidx.lifecycle.I_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.a0_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.contract.ApiTaskResult;
import com.jalledor.android.data.entity.EmptyRequest;
import com.jalledor.android.data.model.GPayModelResponse;
import com.jalledor.android.data.model.Token;

import activityresult.ResultCallback;
import app.ui.common.AppUtils;
import callbacks.ErrorHandler;
import json.JsonParser;
import observers.ObserverAdapter;

public final class GPayResultHandler implements ResultCallback, OnCompleteListener {
    public final CheckoutFragment fragment;

    public GPayResultHandler(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        ApiTaskResult apiTaskResult = (ApiTaskResult) result;
        Status s = apiTaskResult.getStatus();
        // Status code 0 is success; any other code leads to an error message.
        if (s.getStatusCode() == 0) {
            PaymentData paymentData = (PaymentData) apiTaskResult.getResult();
            // When success carries no payment data, nothing is stored and no error is shown.
            if (paymentData != null) {
                AppUtils.logMessage("GPay--> payment data received");
                WalletViewModel vm = fragment.getCheckoutViewModel();
                GPayModelResponse r = (GPayModelResponse) new JsonParser().fromJson(GPayModelResponse.class, paymentData.toJson());
                // A null anywhere along the tokenization chain passes null to the parser.
                Token t = (Token) new JsonParser().fromJson(
                        Token.class, r.getPaymentMethodData() == null ? null : r.getPaymentMethodData().getTokenizationData() == null ? null : r.getPaymentMethodData().getTokenizationData().getToken()
                );
                vm.gPayResponse.j(r);
                vm.token.j(t);
                WalletViewModel sessionViewModel = fragment.getCheckoutViewModel();
                I_2 sessionResult = sessionViewModel.paymentSessionResult;
                // The state is set to PROCESSING before the session request is made.
                try {
                    PaymentState state = PaymentState.PROCESSING;
                    sessionViewModel.paymentState.j(state);
                    EmptyRequest request = new EmptyRequest(null, 1, null);
                    sessionViewModel.repository.createPaymentSession(a0_2.g(sessionViewModel), request,
                            new WalletCallback(sessionViewModel, 13), new WalletCallback(sessionViewModel, 14), new ErrorHandler(1));
                } catch (Exception e) {
                    AppUtils.logMessage("Payment Session Exception-> " + e.getMessage());
                    // String.valueOf turns a null exception message into the text "null".
                    sessionResult.j(new PaymentError(String.valueOf(e.getMessage())));
                }
                // Whether or not the request threw, an observer is registered; each call adds a
                // new one, tied to the view lifecycle owner.
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                CheckoutCallback callback = new CheckoutCallback(fragment, 6);
                sessionResult.e(viewLifecycleOwner, new ObserverAdapter(3, callback));
            }

        } else {
            Status status = apiTaskResult.getStatus();
            // A canceled flow shows the error view with no message; other failures use the status
            // message or a fixed fallback.
            if (status != null && status.isCanceled()) {
                fragment.showPaymentError(null);
            } else {
                String statusMessage = apiTaskResult.getStatus().getStatusMessage();
                fragment.showPaymentError(statusMessage != null ? statusMessage : "We were not able to process your order, please try again later.");
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Completed tasks go to the payment launcher.
        fragment.paymentLauncher.handleTask(task);
    }
}
