package app.ui.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Endless scrolling: when the list is scrolled to within [visibleThreshold] items of its end, it
 * asks for the next page once (onLoadMore, and onScrolled(dx, dy, list)); it asks again only after
 * the list has grown.
 */
abstract class ScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    private val visibleThreshold = 5
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true

    open fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {}

    open fun onScrolled(dx: Int, dy: Int, recyclerView: RecyclerView?) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            loading = totalItemCount == 0
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            loading = true
            onLoadMore(currentPage, totalItemCount, recyclerView)
            onScrolled(dx, dy, recyclerView as RecyclerView?)
        }
    }

}
