package app.callbacks

import app.checkout.ErrorState
import app.checkout.WalletViewModel
import app.ui.common.AppUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Shared callback implementation; [kind] selects which behaviour runs and how [target] is interpreted.
 * The kinds that nothing in the app constructs stay in CallbackAdapterLibraryCopies.kt.
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        // Kind 11 handles the ready-to-pay check.
        when (kind) {
            11 -> {
                val viewModel = target as WalletViewModel
                try {
                    // getResult rethrows a failed task's ApiException, which is caught below; a
                    // successful result must be a Boolean.
                    val result: Any = task.getResult(ApiException::class.java)
                    viewModel.setReadyToPay(result as Boolean)
                    AppUtils.log("Init GPay--> $task")
                } catch (e: ApiException) {
                    AppUtils.log("Exception GPay--> " + e.message)
                    // A null exception message is posted as an empty message rather than null.
                    viewModel.errorState.postValue(ErrorState(e.message ?: ""))
                }
                return
            }
        }
    }
}
