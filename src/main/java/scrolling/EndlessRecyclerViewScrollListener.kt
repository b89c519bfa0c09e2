package scrolling

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page (onLoadMore, pages counted from 1) when the list is scrolled to within a
 * few rows of its end; a page is asked for once, until the list has grown. resetState starts over
 * from the first page.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: RecyclerView.LayoutManager?) :
    RecyclerView.OnScrollListener() {

    private var currentPage = STARTING_PAGE
    private var previousTotalItemCount = 0
    private var loading = true

    abstract fun onLoadMore(pageNumber: Int, totalItemsCount: Int)

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager ?: return
        val totalItemCount = manager.itemCount
        val lastVisibleItem = when (manager) {
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            else -> return
        }
        val threshold = VISIBLE_THRESHOLD * if (manager is GridLayoutManager) manager.spanCount else 1
        if (totalItemCount < previousTotalItemCount) {
            currentPage = STARTING_PAGE
            previousTotalItemCount = totalItemCount
            loading = totalItemCount == 0
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItem + threshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            loading = true
        }
    }

    fun resetState() {
        currentPage = STARTING_PAGE
        previousTotalItemCount = 0
        loading = true
    }

    private companion object {
        const val STARTING_PAGE = 1
        const val VISIBLE_THRESHOLD = 5
    }
}
