package repository

import app.obredex.landing2.ObreDexLandingRepo
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.repo.repositories.ResourceProvider
import sections.ComponentSection

/**
 * The tabbed sections of the post-purchase landing page: per tab (its title's string resource) the
 * items not shown yet, handed out a page at a time when the tab's "View all" is tapped; and the
 * goal's test series, as the section that a bought goal's Test series page (opened with no tab
 * key: 0) shows.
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

    /** The goal's test series (api/v2/test-series, as the goal's landing asks them), all shown at once. */
    suspend fun loadGoalTestSeries(goalId: String): List<Any> {
        val series = ObreDexLandingRepo().fetchGoalTestSeries(goalId).data.testSeries.orEmpty()
        return listOf(ComponentSection(mapOf(0 to series.map { TestSeries(it.details) })))
    }
}
