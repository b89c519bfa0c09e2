package app.checkout;

import task.PaymentTaskBase;

public final class RetryingPaymentTask extends PaymentTaskBase {
    public final int retryCount;

    /**
     * The retry count is fixed at construction; volatileTask goes to the base.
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
    public final void execute() {
        int resumeCount = retryCount;
    }
}
