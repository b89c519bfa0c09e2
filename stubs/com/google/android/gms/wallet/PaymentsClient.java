// Stand-in for Google Pay (play-services-wallet, not served). Like any billing service here it
// answers "not ready" and gives no payment data, unless a test calls setReadyToPay with the
// payment data (and its payment token) the sheet is to return.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static volatile String paymentDataJson;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
    }

    /** Makes Google Pay ready with the given payment data JSON; null makes it not ready again. */
    public static void setReadyToPay(String paymentDataJson) {
        PaymentsClient.paymentDataJson = paymentDataJson;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(paymentDataJson != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = paymentDataJson;
        if (json == null) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.ERROR, "Google Pay is not available")));
        }
        return Tasks.forResult(PaymentData.fromJson(json));
    }
}
