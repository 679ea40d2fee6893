package explore

import app.ui.ext.SingleLiveEvent
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData

/**
 * What the test series explore page's rows report: a category chosen, the list to show again, a
 * dashboard component seen (once) and a rating given, which opens the NPS survey.
 */
interface ExploreListener {
    val npsStartParams: SingleLiveEvent<NPSStartParams>
    var dashboardSeen: Boolean

    fun selectCategory(categoryData: TestCategoryData)
    fun refreshTestSeries()
    fun onDashboardComponentSeen(type: String)
    fun onRatingClicked(startParams: NPSStartParams)
}
