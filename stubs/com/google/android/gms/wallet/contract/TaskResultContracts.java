// Stand-in for Google Pay (play-services-wallet, not served): the activity-result contract that
// turns a payment data task into an ApiTaskResult. A finished task is answered at once, as the
// library does; an unfinished one goes through an activity result.
package com.google.android.gms.wallet.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;

/**
 * Holds the contract that answers a finished payment task at once and sends an unfinished one
 * through an activity result whose code and extras parseResult maps to a status.
 */
public final class TaskResultContracts {
    private TaskResultContracts() {}

    public static final class GetPaymentDataResult
            extends ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>> {
        static final String EXTRA_ERROR_CODE = "com.google.android.gms.wallet.EXTRA_ERROR_CODE";

        @Override
        public Intent createIntent(Context context, Task<PaymentData> input) {
            // The task is ignored, so the launched intent carries nothing of it, unlike the
            // library, whose resolution intent is tied to the task it resolves.
            return new Intent("com.google.android.gms.wallet.ACTION_RESOLVE_TASK");
        }

        @Override
        public SynchronousResult<ApiTaskResult<PaymentData>> getSynchronousResult(
                Context context, Task<PaymentData> input) {
            if (!input.isComplete()) {
                return null;
            }
            if (input.isSuccessful()) {
                return new SynchronousResult<>(
                        new ApiTaskResult<>(input.getResult(), new Status(CommonStatusCodes.SUCCESS)));
            }
            if (input.isCanceled()) {
                return new SynchronousResult<>(
                        new ApiTaskResult<>(null, new Status(CommonStatusCodes.CANCELED)));
            }
            Exception e = input.getException();
            Status status = e instanceof ApiException
                    ? ((ApiException) e).getStatus()
                    : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(e));
            return new SynchronousResult<>(new ApiTaskResult<>(null, status));
        }

        @Override
        public ApiTaskResult<PaymentData> parseResult(int resultCode, Intent intent) {
            if (resultCode == Activity.RESULT_OK) {
                return new ApiTaskResult<>(
                        PaymentData.getFromIntent(intent), new Status(CommonStatusCodes.SUCCESS));
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                return new ApiTaskResult<>(null, new Status(CommonStatusCodes.CANCELED));
            }
            int code = intent == null ? CommonStatusCodes.INTERNAL_ERROR
                    : intent.getIntExtra(EXTRA_ERROR_CODE, CommonStatusCodes.INTERNAL_ERROR);
            return new ApiTaskResult<>(null, new Status(code));
        }
    }
}
