package storelocator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the home screen and its checkout sheet. The sheet sets otpTriggerLiveData to true once
 * the order is placed; the home screen then shows the orders page, and hides the sheet on false.
 */
class CheckoutStateViewModel : ViewModel() {
    val otpTriggerLiveData = MutableLiveData<Boolean>()
}
