package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the view models of the older screens, which take no arguments. */
class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}
