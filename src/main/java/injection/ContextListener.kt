package injection

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import storelocator.BaseViewActivity

/** Injects the activity's fields (its initViews) as soon as it has a context. */
class ContextListener(private val activity: BaseViewActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.initViews()
    }
}
