/*
 * Flattens the groups into one row list of SortFilterModel headers, each followed by its
 * SortFilterItem options. The row's class picks the view type and layout. A tap on an option goes
 * to toggle, which changes the item's selected flag in place, rebinds every row and asks
 * SortFilterActivity to refresh its buttons.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.model.sortfilter.SortFilterItem
import com.jalledor.android.core.model.sortfilter.SortFilterModel
import com.jalledor.android.core.sortfilter.SortFilterActivity

/**
 * The sort/filter groups, each a title row followed by its options. Tapping an option toggles it
 * (in a group of sort keys it becomes the only one selected) and lets the screen update its buttons.
 */
class SortFilterAdapter(private val activity: SortFilterActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept so toggle can find the group an option belongs to.
     */
    private var filters: List<SortFilterModel> = emptyList()
    private var rows: List<Any> = emptyList()

    fun setFilters(filters: ArrayList<SortFilterModel>) {
        this.filters = filters
        // Groups A with options a1 and a2 and B with b1 give rows [A, a1, a2, B, b1], a count of
        // 5.
        rows = filters.flatMap { listOf<Any>(it) + it.sortFilterItem }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = if (rows[position] is SortFilterModel) GROUP else ITEM

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == GROUP) R.layout.item_sort_filter_group else R.layout.item_sort_filter_option
        // Binding casts itemView to TextView or CheckedTextView, so each layout's root must be
        // that view type or binding throws.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is SortFilterModel -> (holder.itemView as TextView).text = row.type
            is SortFilterItem -> (holder.itemView as CheckedTextView).apply {
                text = row.title
                // A null selected flag shows as unchecked.
                isChecked = row.selected == true
                setOnClickListener { toggle(row) }
            }
        }
    }

    private fun toggle(item: SortFilterItem) {
        // Found by containment in the group's list; first throws if no group holds the item.
        val group = filters.first { item in it.sortFilterItem }
        val select = item.selected != true
        // The others are cleared only when selecting in a group whose every option has non-empty
        // data. Example: selecting b in [a checked, b] gives [a, b checked]. Deselecting, or any
        // group with a data-less option, toggles independently.
        if (select && group.sortFilterItem.all { !it.data.isNullOrEmpty() }) group.sortFilterItem.forEach { it.selected = false }
        item.selected = select
        // Every row is rebound, because other options in the group may have just been cleared.
        notifyDataSetChanged()
        activity.updateButtonVisibility()
    }

    companion object {
        private const val GROUP = 0
        private const val ITEM = 1
    }
}
