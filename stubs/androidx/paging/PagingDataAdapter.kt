// Stand-in for androidx.paging's PagingDataAdapter (paging-runtime, not served here): a RecyclerView
// adapter that shows a PagingData, loads the next page as its last rows are bound, and reports load
// states to its listeners and to load-state header and footer adapters.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    private var shown: List<T> = emptyList()
    private var fetcher: PageFetcher<*, T>? = null
    private var scope: CoroutineScope? = null
    private val fetcherListener: () -> Unit = { update() }
    private val loadStateListeners = mutableListOf<(CombinedLoadStates) -> Unit>()

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        fetcher?.listeners?.remove(fetcherListener)
        val next = pagingData.fetcher
        fetcher = next
        scope = lifecycle.coroutineScope
        next.listeners.add(fetcherListener)
        update()
        if (!next.started) scope?.launch { next.loadFirst() }
    }

    private fun update() {
        val current = fetcher ?: return
        val old = shown
        val new = current.items.toList()
        shown = new
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int) = diffCallback.areItemsTheSame(old[o], new[n])
            override fun areContentsTheSame(o: Int, n: Int) = diffCallback.areContentsTheSame(old[o], new[n])
        }).dispatchUpdatesTo(this)
        val states = current.states
        loadStateListeners.toList().forEach { it(states) }
    }

    protected fun getItem(position: Int): T? {
        val current = fetcher
        // Posted, not run at once: the next page's load states must not reach the adapters while
        // the RecyclerView is binding.
        if (current != null && current.nearEnd(position)) scope?.launch(Dispatchers.Main) { current.loadNext() }
        return shown.getOrNull(position)
    }

    fun peek(index: Int): T? = shown.getOrNull(index)

    override fun getItemCount() = shown.size

    fun snapshot(): ItemSnapshotList<T> = ItemSnapshotList(shown)

    /** Loads again whatever failed last: the first page or the next one. */
    fun retry() {
        val current = fetcher ?: return
        when {
            current.refresh is LoadState.Error -> scope?.launch { current.loadFirst() }
            current.append is LoadState.Error -> {
                current.append = LoadState.NotLoading(false)
                scope?.launch { current.loadNext() }
            }
        }
    }

    /** Loads the data again from a new PagingSource. */
    fun refresh() {
        val current = fetcher ?: return
        scope?.launch { current.loadFirst() }
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.add(listener)
        fetcher?.let { listener(it.states) }
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.remove(listener)
    }

    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }

    fun withLoadStateHeaderAndFooter(header: LoadStateAdapter<*>, footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener {
            header.loadState = it.prepend
            footer.loadState = it.append
        }
        return ConcatAdapter(header, this, footer)
    }
}

/** The items an adapter shows at one moment. */
class ItemSnapshotList<T>(val items: List<T>) : AbstractList<T?>() {
    override val size get() = items.size
    override fun get(index: Int): T? = items[index]
}

/** Shows a single row for a Loading or Error state (a retry row), and none otherwise. */
abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            if (field == value) return
            val wasShown = displayLoadStateAsItem(field)
            val isShown = displayLoadStateAsItem(value)
            field = value
            when {
                wasShown && !isShown -> notifyItemRemoved(0)
                !wasShown && isShown -> notifyItemInserted(0)
                wasShown && isShown -> notifyItemChanged(0)
            }
        }

    open fun displayLoadStateAsItem(loadState: LoadState) =
        loadState is LoadState.Loading || loadState is LoadState.Error

    abstract fun onCreateViewHolder(parent: android.view.ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    final override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    override fun getItemCount() = if (displayLoadStateAsItem(loadState)) 1 else 0
}
