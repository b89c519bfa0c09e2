package storelocator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by Home and its payment sheet: set true once an order is placed, false to close the sheet. */
class SharedViewModel : ViewModel() {
    val orderPlaced = MutableLiveData<Boolean>()
}
