package repository

import com.dornerio.tbapp.repo.repositories.ResourceProvider

/**
 * The tabbed sections of the post-purchase landing page: per tab (its title's string resource) the
 * items not shown yet, handed out a page at a time when the tab's "View all" is tapped.
 */
class LandingRepository(private val resourceProvider: ResourceProvider) {

    private val remaining = HashMap<Int, MutableList<Any>>()

    /** Up to [count] more items of the tab, in order; none once the tab has shown them all. */
    fun nextItems(tab: Int, count: Int): List<Any> {
        val left = remaining[tab] ?: return emptyList()
        val next = left.take(count)
        left.subList(0, next.size).clear()
        return next
    }
}
