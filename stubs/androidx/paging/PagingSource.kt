// Stand-in for Paging 3's PagingSource (androidx.paging 3 is not served; 2.1.2 is, without it):
// loads one page for a key, giving the page's items and the keys of its neighbours.
package androidx.paging

abstract class PagingSource<Key : Any, Value : Any> {

    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int)

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()

        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>
}
