/*
 * Supplies one of a HomeActivity's three view model inputs by kind. Kinds 0, 3 and 6 give the
 * default ViewModelProvider factory, and kinds 1, 4 and 7 give the ViewModelStore. Kinds 2 and 5,
 * like any other value, give the default creation extras.
 */
package app.webbridge

import com.jalledor.android.ui.home.HomeActivity
import kotlin.jvm.internal.Lambda

class ViewModelSource : Lambda<Any?>, () -> Any? {

    private val activity: HomeActivity
    private val kind: Int

    constructor(homeActivity: HomeActivity, rawKind: Int) : super(0) {
        activity = homeActivity
        kind = rawKind
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> activity.defaultViewModelProviderFactory
            7 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
