/*
 * Handles taps on search list rows, with viewType choosing the action: 0 reruns a recent term, 1
 * deletes a recent term, and any other value saves a top-search term to the recent list and then
 * runs it. The fragment is reached through the adapter's callbacks. The casts require recent rows
 * to hold a RecentSearchViewHolder and all other rows a TopSearchViewHolder.
 */
package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DeviceIdStore
import com.google.gson.Gson

internal class SearchItemClickListener(
    private val holder: SearchAdapter,
    private val viewHolder: RecyclerView.ViewHolder,
    private val viewType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (viewType) {
            0 -> {
                holder.callbacks.apply {
                    viewHolder as RecentSearchViewHolder
                    // Runs the term as it is; the stored order of recent terms does not change.
                    val searchTerm = viewHolder.binding.textView.text.toString()

                    // Trigger the new search.
                    onSearch?.invoke(searchTerm)
                }
            }
            1 -> {
                val fragment = holder.callbacks
                viewHolder as RecentSearchViewHolder
                val query = viewHolder.binding.textView.text.toString()

                // Remove the item from the recent searches.
                fragment.searchTerms.remove(query)
                // Redraws the list after the shared searchTerms list has lost the entry.
                fragment.recentSearchAdapter.notifyDataSetChanged()

                // Removes the search item from the prefs.
                val searchTerms = fragment.searchManager.loadSearchTerms()
                // Rebuilds the stored list from storage rather than from searchTerms, and only the
                // first entry equal to query is removed.
                val searches = searchTerms.toMutableList()
                searches.remove(query)

                // Turn the array back into json.
                val updatedSearches = Gson().toJson(searches)
                val editor = DeviceIdStore.prefs.edit()
                editor.putString("SEARCH_TERMS", updatedSearches)
                editor.apply()

                fragment.updateVisibility()
            }
            else -> {
                holder.callbacks.apply {
                    viewHolder as TopSearchViewHolder
                    // saveSearchTerm updates only preferences, so the recent list on screen stays
                    // as it was.
                    val searchTerm = viewHolder.binding.textView.text.toString()

                    // Update the recent searches with the new item.
                    saveSearchTerm(searchTerm)

                    // Trigger the new search.
                    onSearch?.invoke(searchTerm)
                }
            }
        }
    }
}
