// Stand-in for Paging 3's Pager and PagingConfig (androidx.paging 3 is not served): a flow giving
// one PagingData over a new PagingSource.
package androidx.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PagingConfig(val pageSize: Int, val enablePlaceholders: Boolean = true, val prefetchDistance: Int = pageSize)

class Pager<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = flow { emit(PagingData(PageFetcher(config, pagingSourceFactory()))) }
}

/** Loads the pages of one source in order, from its first key on. */
internal class PageFetcher<Key : Any, Value : Any>(val config: PagingConfig, private val source: PagingSource<Key, Value>) {
    private var nextKey: Key? = null
    private var started = false

    val hasMore: Boolean get() = !started || nextKey != null

    /** The next page's items; none when the source is done or failed. */
    suspend fun loadNext(): List<Value> {
        if (!hasMore) return emptyList()
        val result = source.load(PagingSource.LoadParams(nextKey, config.pageSize))
        started = true
        return when (result) {
            is PagingSource.LoadResult.Page -> {
                nextKey = result.nextKey
                result.data
            }
            is PagingSource.LoadResult.Error -> {
                nextKey = null
                emptyList()
            }
        }
    }
}
