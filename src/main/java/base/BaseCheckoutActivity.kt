package base

import android.app.Activity
import com.jalledor.android.checkout.CheckoutController

/** Base of the checkout steps: each step ends the screen with a result for the step that opened it. */
abstract class BaseCheckoutActivity : BaseActivity() {

    /** Hands the checkout on to its next step and places the order. */
    val controller by lazy { CheckoutController(this) }

    /** Keeps the order a step loaded as the session's current order. */
    val orderPresenter by lazy { OrderPresenter(session) }

    /** The user left the step. */
    open fun onCancelled() {
        setResult(Activity.RESULT_CANCELED)
    }

    /** The step could not go on. */
    open fun onAborted() {
        setResult(Activity.RESULT_CANCELED)
    }

    /** The step is done; the flow goes back to the step that opened it. */
    open fun onCheckoutDone(isGuest: Boolean) {
        finishWithResult(true)
    }

    /** RESULT_OK when the step succeeded, else RESULT_CANCELED. */
    fun setResultStatus(failed: Boolean) {
        setResult(if (failed) Activity.RESULT_CANCELED else Activity.RESULT_OK)
    }

    /** A step that succeeded also opens the step the order needs next. */
    open fun finishWithResult(succeeded: Boolean) {
        setResultStatus(!succeeded)
        if (succeeded) controller.continueCheckout()
        finish()
    }
}
