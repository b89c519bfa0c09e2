// Stand-in for Paging 3's PagingDataAdapter (androidx.paging 3 is not served): shows the pages of
// the PagingData submitted last, loading the next page when a row near the end is read.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val items = mutableListOf<T>()
    private var fetcher: PageFetcher<*, T>? = null
    private var loading: Job? = null

    /** Replaces the rows with the first page of this data. */
    suspend fun submitData(pagingData: PagingData<T>) {
        loading?.cancel()
        fetcher = pagingData.fetcher
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
        loadNext(pagingData.fetcher)
    }

    private suspend fun loadNext(from: PageFetcher<*, T>) {
        val page = from.loadNext()
        if (from !== fetcher) return
        val start = items.size
        items.addAll(page)
        notifyItemRangeInserted(start, page.size)
    }

    /** The row's item; reading a row near the end loads the next page. */
    protected fun getItem(position: Int): T? {
        val current = fetcher
        if (current != null && current.hasMore && position >= items.size - current.config.prefetchDistance
            && loading?.isActive != true) {
            loading = scope.launch { loadNext(current) }
        }
        return items.getOrNull(position)
    }

    /** The row's item, without loading. */
    fun peek(index: Int): T? = items.getOrNull(index)

    override fun getItemCount(): Int = items.size
}
