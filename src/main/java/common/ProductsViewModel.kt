/*
 * Turns a product search into a paged stream. products() builds a Pager whose source asks the
 * repository for one numbered page at a time, starting at 1, on the IO dispatcher. Only the first
 * page's result sets the search view's results visibility and ends its loading state. A failed
 * load also ends loading and hands the error to paging. A missing source or repository gives an
 * empty stream, so nothing loads.
 */
package common

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.model.product.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withContext
import searchfeature.SearchView

/**
 * The pages of a product search. After the first page the view learns whether there are results
 * and stops its loading state.
 */
class ProductsViewModel : ViewModel() {

    fun products(source: ProductSource?, repository: ProductRepository?, view: SearchView?): Flow<PagingData<Product>> {
        if (source == null || repository == null) return emptyFlow()
        return Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
            SearchPagingSource(source, repository, view)
        }.flow
    }

    private class SearchPagingSource(
        private val source: ProductSource,
        private val repository: ProductRepository,
        private val view: SearchView?
    ) : PagingSource<Int, Product>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
            // Paging passes no key on the first load or on a refresh, so both start at page 1.
            val page = params.key ?: 1
            return try {
                // blockingFirst waits on the repository's stream, so the wait is moved off the
                // calling thread.
                val response = withContext(Dispatchers.IO) {
                    repository.searchProducts(source.storeFilter, source.storeId, source.query, page, source.sortOrder)
                        .blockingFirst()
                }
                val products = response.products.orEmpty()
                if (page == 1) {
                    view?.setResultsVisible(products.isNotEmpty())
                    view?.hideLoading()
                }
                // With no page count in the response, the current page is taken as the last, so
                // there is no next key.
                val pages = response.pages ?: page
                // Example: page 2 of 3 gives prevKey 1 and nextKey 3; page 3 of 3 gives nextKey
                // null, which ends the stream.
                LoadResult.Page(products, if (page > 1) page - 1 else null, if (page < pages) page + 1 else null)
            } catch (e: Exception) {
                view?.hideLoading()
                LoadResult.Error(e)
            }
        }

        /** A refreshed search starts again from its first page. */
        override fun getRefreshKey(state: PagingState<Int, Product>): Int? = null
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
