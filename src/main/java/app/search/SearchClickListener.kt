package app.search

import android.view.View
import app.bootstrap.DeviceIdStore

internal class SearchClickListener(
    private val fragment: SearchFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Mode 0 comes from the close button and sends an empty query. Any other mode clears the
        // recent list.
        when (mode) {
            0 -> fragment.onSearch?.invoke("")
            else -> {
                // Clear all recent searches, in memory and in the prefs.
                fragment.searchTerms.clear()
                // Fails if the search manager has not been injected yet.
                fragment.searchManager
                val editor = DeviceIdStore.prefs.edit()
                editor.remove("SEARCH_TERMS")
                editor.apply()
                // Hides the recent section now that the list is empty.
                fragment.updateVisibility()
            }
        }
    }
}
