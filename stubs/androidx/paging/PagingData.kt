// Stand-in for androidx.paging (not served here): a stream of pages, either a fixed list or pages
// that a Pager loads from its PagingSource as the adapter that shows them nears the end.
package androidx.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

class PagingData<T : Any> internal constructor(internal val fetcher: PageFetcher<*, T>) {
    companion object {
        fun <T : Any> empty(): PagingData<T> = from(emptyList())

        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData(PageFetcher.fixed(data))
    }
}

class Pager<Key : Any, Value : Any>(
    internal val config: PagingConfig,
    internal val initialKey: Key? = null,
    internal val pagingSourceFactory: () -> PagingSource<Key, Value>,
)

/** A new stream each time: one PagingData whose pages load from a fresh PagingSource. */
val <Key : Any, Value : Any> Pager<Key, Value>.liveData: LiveData<PagingData<Value>>
    get() = MutableLiveData(PagingData(PageFetcher(config, initialKey, pagingSourceFactory)))

/**
 * The pages a PagingData has loaded stay with it, so a PagingData handed out again (to a new
 * observer or a new adapter) shows them without loading again.
 */
@Suppress("UNUSED_PARAMETER")
fun <T : Any> LiveData<PagingData<T>>.cachedIn(scope: CoroutineScope): LiveData<PagingData<T>> = this

internal class PageFetcher<Key : Any, Value : Any>(
    val config: PagingConfig?,
    private val initialKey: Key?,
    private val factory: (() -> PagingSource<Key, Value>)?,
) {
    val items = mutableListOf<Value>()
    var refresh: LoadState = LoadState.NotLoading(false)
    var append: LoadState = LoadState.NotLoading(false)
    var started = false
    private var source: PagingSource<Key, Value>? = null
    private var nextKey: Key? = null
    private val pages = mutableListOf<PagingSource.LoadResult.Page<Key, Value>>()
    val listeners = mutableListOf<() -> Unit>()

    val states get() = CombinedLoadStates(refresh, LoadState.NotLoading(true), append)

    private fun changed() = listeners.toList().forEach { it() }

    suspend fun loadFirst() {
        val factory = factory ?: return
        val config = config ?: return
        started = true
        val refreshKey = source?.let { old ->
            if (pages.isEmpty()) null else old.getRefreshKey(PagingState(pages.toList(), null, config))
        } ?: initialKey
        val newSource = factory()
        source = newSource
        refresh = LoadState.Loading
        changed()
        val result = newSource.load(
            PagingSource.LoadParams.Refresh(refreshKey, config.initialLoadSize, config.enablePlaceholders)
        )
        when (result) {
            is PagingSource.LoadResult.Page -> {
                items.clear(); pages.clear()
                items.addAll(result.data); pages.add(result)
                nextKey = result.nextKey
                refresh = LoadState.NotLoading(false)
                append = LoadState.NotLoading(nextKey == null)
            }
            is PagingSource.LoadResult.Error -> refresh = LoadState.Error(result.throwable)
        }
        changed()
    }

    suspend fun loadNext() {
        val source = source ?: return
        val config = config ?: return
        val key = nextKey ?: return
        if (refresh !is LoadState.NotLoading || append == LoadState.Loading) return
        append = LoadState.Loading
        changed()
        when (val result = source.load(PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders))) {
            is PagingSource.LoadResult.Page -> {
                items.addAll(result.data); pages.add(result)
                nextKey = result.nextKey
                append = LoadState.NotLoading(nextKey == null)
            }
            is PagingSource.LoadResult.Error -> append = LoadState.Error(result.throwable)
        }
        changed()
    }

    /** Whether position is close enough to the end that the next page should load. */
    fun nearEnd(position: Int) =
        factory != null && nextKey != null && position >= items.size - (config?.prefetchDistance ?: 0) - 1

    companion object {
        fun <T : Any> fixed(data: List<T>) = PageFetcher<Int, T>(null, null, null).apply {
            items.addAll(data)
            refresh = LoadState.NotLoading(true)
            append = LoadState.NotLoading(true)
            started = true
        }
    }
}
