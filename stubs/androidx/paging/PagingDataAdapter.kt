// Stand-in for Paging 3's PagingDataAdapter (androidx.paging:paging-runtime 3 is not served; the
// served paging-common 3.3.2 is): a RecyclerView adapter over paging-common's PagingDataPresenter,
// showing the PagingData submitted last and telling the presenter which rows are read, so it loads
// the next page when a row near the end is read.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            when (event) {
                is PagingDataEvent.Refresh -> replace(0, event.previousList.size, event.newList.size)
                is PagingDataEvent.Prepend ->
                    replace(0, event.oldPlaceholdersBefore, event.inserted.size + event.newPlaceholdersBefore)
                is PagingDataEvent.Append ->
                    replace(event.startIndex, event.oldPlaceholdersAfter, event.inserted.size + event.newPlaceholdersAfter)
                is PagingDataEvent.DropPrepend ->
                    replace(0, event.dropCount + event.oldPlaceholdersBefore, event.newPlaceholdersBefore)
                is PagingDataEvent.DropAppend ->
                    replace(event.startIndex, event.dropCount + event.oldPlaceholdersAfter, event.newPlaceholdersAfter)
            }
        }
    }

    /** Rows from [start] on: [removed] of them go, [inserted] come in their place. */
    private fun replace(start: Int, removed: Int, inserted: Int) {
        if (removed > 0) notifyItemRangeRemoved(start, removed)
        if (inserted > 0) notifyItemRangeInserted(start, inserted)
    }

    /** Shows this data in place of the one before; returns when the data is replaced or the caller cancelled. */
    suspend fun submitData(pagingData: PagingData<T>) = presenter.collectFrom(pagingData)

    /** The row's item (null for a placeholder); reading a row near the end loads the next page. */
    protected fun getItem(position: Int): T? = presenter[position]

    /** The row's item, without loading. */
    fun peek(index: Int): T? = presenter.peek(index)

    override fun getItemCount(): Int = presenter.size
}
