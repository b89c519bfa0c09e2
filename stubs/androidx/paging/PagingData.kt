// Stand-in for Paging 3's PagingData (androidx.paging 3 is not served): the pages of one search,
// loaded on demand by the adapter it is submitted to.
package androidx.paging

class PagingData<T : Any> internal constructor(internal val fetcher: PageFetcher<*, T>)
