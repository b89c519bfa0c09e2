/*
 * Feeds a RecyclerView with two sections: all recent searches first, then at most
 * MAX_NUMBER_OF_TOP_SEARCH top searches. Item positions map to a section by comparing them with
 * the recent list's size. onCreateViewHolder inflates each row and binds its child views by hand,
 * throwing if a required child is missing. onBindViewHolder sets the row text and attaches
 * SearchItemClickListener instances that receive this adapter, the holder and an action code.
 * Those listeners can reach the SearchFragment through callbacks.
 */
package app.search

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RecentSearchItemBinding
import app.databinding.TopSearchItemBinding
import android.view.View
import kotlin.math.min

class SearchAdapter(
    val callbacks: SearchFragment,
    // Top search terms
    val topSearches: List<String>? = ArrayList(),
    // Recent search terms
    val recentSearches: List<String>? = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With 3 recent and 15 top terms this returns 3 + 10 = 13; with a null or empty top list it
     * returns just the recent count.
     */
    override fun getItemCount(): Int {
        var result = recentSearches?.size ?: 0

        if (topSearches != null && !topSearches.isEmpty()) {
            result += min(topSearches?.size ?: 0, MAX_NUMBER_OF_TOP_SEARCH)
        }

        return result
    }

    /**
     * With 3 recent terms, positions 0 to 2 are recent rows and position 3 onward are top rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < (recentSearches?.size ?: 0)) {
            ITEM_TYPE_RECENT
        } else {
            ITEM_TYPE_TOP
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_TYPE_RECENT) {
            val view = LayoutInflater.from(parent.context).inflate(2131493001, parent, false)
            // Id reported when a required child view is missing
            var missingId = 2131296921
            val iconView = view.findViewById<View>(2131296550) as AppCompatImageView?
            if (iconView != null) {
                // The inflated root must be a ConstraintLayout, or this cast throws a
                // ClassCastException.
                val layout = view as ConstraintLayout
                val textView = view.findViewById<View>(2131296921) as AppCompatTextView?
                if (textView != null) {
                    val binding = RecentSearchItemBinding(layout, iconView, textView)

                    return RecentSearchViewHolder(binding)
                }
            } else {
                missingId = 2131296550
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Any view type other than ITEM_TYPE_RECENT reaches this path, which needs only the text
        // child.
        val view = LayoutInflater.from(parent.context).inflate(2131493003, parent, false)
        val layout = view as ConstraintLayout
        val textView = view.findViewById<View>(2131296921) as AppCompatTextView?
        if (textView == null) {
            val resourceName = view.resources.getResourceName(2131296921)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = TopSearchItemBinding(layout, textView)

        return TopSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecentSearchViewHolder) {
            // getOrNull turns an out-of-range position into an empty string instead of throwing.
            val item = recentSearches?.getOrNull(position) ?: ""
            holder.binding.textView.setText(item)
            holder.binding.textView.setOnClickListener(
                SearchItemClickListener(
                    this,
                    holder,
                    CLICK_ACTION_RECENT_SEARCH_CLICK
                )
            )

            // The icon reuses the same listener class as the text, and only the action code tells
            // a delete apart from a selection.
            holder.binding.iconView.setOnClickListener(
                SearchItemClickListener(
                    this,
                    holder,
                    CLICK_ACTION_DELETE
                )
            )
        } else if (holder is TopSearchViewHolder) {
            // Subtracts the recent count to index the top list, so with 3 recent terms position 5
            // reads topSearches[2].
            val item = topSearches?.getOrNull(position - (recentSearches?.size ?: 0)) ?: ""

            holder.binding.textView.setText(item)

            holder.binding.textView.setOnClickListener(
                SearchItemClickListener(
                    this,
                    holder,
                    CLICK_ACTION_TOP_SEARCH_CLICK
                )
            )
        }
    }

    /**
     * The item type codes are produced by getItemViewType and compared in onCreateViewHolder. The
     * click action codes are handed to SearchItemClickListener.
     */
    companion object {
        private const val ITEM_TYPE_RECENT = 1
        private const val ITEM_TYPE_TOP = 2

        /**
         * Public so other code can read the same cap; it limits only the top section, never the
         * recent one.
         */
        const val MAX_NUMBER_OF_TOP_SEARCH = 10
        private const val CLICK_ACTION_RECENT_SEARCH_CLICK = 0
        private const val CLICK_ACTION_DELETE = 1
        private const val CLICK_ACTION_TOP_SEARCH_CLICK = 2
    }
}
