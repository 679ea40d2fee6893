package app.livetest.ongoing

import android.content.res.Resources
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.LivePanelResponse
import com.dornerio.tbapp.network.BaseRepository
import livepanel.LivePanelRepository

/**
 * The ongoing live tests and quizzes (filtered by type, exam category or page), each as the test
 * the list shows with its live state in cta, and the exam categories to filter by.
 */
class LiveTestRepository(resources: Resources) : BaseRepository() {

    private val api: LivePanelApi = retrofit.create(LivePanelApi::class.java)

    private val panelRepo = LivePanelRepository(resources)

    private fun toTests(response: LivePanelResponse): MutableList<Any> =
        panelRepo.toLivePanelDataList(response).map { it.liveTest as Any }.toMutableList()

    /** The first page of live tests; the recommended ones when isRecommended, limit of them. */
    suspend fun getDalbeNex(isRecommended: Boolean, limit: Long): MutableList<Any> =
        toTests(api.getFilteredDalbeNex(type = if (isRecommended) RECOMMENDED else "", limit = limit))

    /** The exam categories of the filter, none picked. */
    suspend fun getCategoryList(): List<Any> =
        api.getFilterData(CATEGORY_PROJECTION).data?.categories.orEmpty()

    /** The page of live tests that starts at offset. */
    suspend fun getScrolledTests(offset: Long): MutableList<Any> =
        toTests(api.getFilteredDalbeNex(skip = offset))

    /** The live tests of one exam category. */
    suspend fun getCategoryTests(categoryId: String): MutableList<Any> =
        toTests(api.getFilteredDalbeNex(sgTarget = categoryId))

    /** The live tests or the live quizzes, by type. */
    suspend fun getAllTestQuizzes(type: String): MutableList<Any> =
        toTests(api.getFilteredDalbeNex(type = type))

    /** The live tests of the categories picked in the exam filter (all of them when none is). */
    suspend fun getExamFilteredTests(categoryList: List<Any>): MutableList<Any> {
        val ids = categoryList.filterIsInstance<Category>().filter { it.isChecked }.joinToString(",") { it.id }
        return toTests(api.getFilteredDalbeNex(sgTarget = ids))
    }

    private companion object {
        const val RECOMMENDED = "recommended"
        const val CATEGORY_PROJECTION = "{\"categories\":{\"_id\":1,\"title\":1}}"
    }
}
