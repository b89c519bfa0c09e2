package app.checkout;

import androidx.activity.OnBackPressedCallback;

public final class RetryingPaymentTask extends OnBackPressedCallback {
    public final int retryCount;

    /**
     * The retry count is fixed at construction; volatileTask is the callback's enabled state.
     */
    public RetryingPaymentTask(boolean volatileTask, int retryCount) {
        super(volatileTask);
        this.retryCount = retryCount;
    }

    private void release() {
    }

    private void reset() {
    }

    @Override
    public final void handleOnBackPressed() {
        int resumeCount = retryCount;
    }
}
