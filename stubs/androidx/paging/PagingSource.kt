// Stand-in for androidx.paging (paging-common/-runtime, not served here): the source of pages that a
// Pager loads from, with only the members the app's code names.
package androidx.paging

abstract class PagingSource<Key : Any, Value : Any> {

    /** Loads one page: the first one (refresh, key may be null) or the one after the last (append). */
    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    /** The key to start from when the data is loaded again from a new source. */
    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?

    sealed class LoadParams<Key : Any>(val loadSize: Int, val placeholdersEnabled: Boolean) {
        abstract val key: Key?

        class Refresh<Key : Any>(override val key: Key?, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)

        class Append<Key : Any>(override val key: Key, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)
    }

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Page<Key : Any, Value : Any>(
            val data: List<Value>,
            val prevKey: Key?,
            val nextKey: Key?,
        ) : LoadResult<Key, Value>()

        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
    }
}

/** What has been loaded so far, handed to getRefreshKey. */
class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig,
)

class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3,
)
