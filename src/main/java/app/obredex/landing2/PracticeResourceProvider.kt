package app.obredex.landing2

import android.content.res.Resources
import app.network.api.GalveVanApi
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.network.BaseRepository

/**
 * The practice page of a purchased goal (PracticeViewModel's source), as SolreFenRepo is for
 * notes. The landing list is the page's heading and the subjects of the requested module as a row
 * of categories, the first one chosen; the chapters list is the landing list, with the requested
 * subject chosen, followed by that subject's chapters that hold questions as practice cards (a
 * "no practice" row when none does).
 */
class PracticeResourceProvider(private val resources: Resources) : BaseRepository() {

    private val studyService: GalveVanApi = retrofit.create(GalveVanApi::class.java)
    private var categories: List<CategoryItem> = emptyList()
    private var landingFilter: CategoryItem? = null
    private var chapterFilter: SuperRequestBundle? = null
    private var chapterCount = 0

    suspend fun fetchLandingPage(request: SuperRequestBundle): List<Any> {
        val groupIds = request.subjectId ?: request.moduleId.orEmpty()
        val subjects = studyService.getSubjects(groupIds = groupIds, goalId = request.goalId).data?.subjects.orEmpty()
        categories = subjects.mapIndexed { index, subject ->
            CategoryItem(subject.id, subject.properties?.title.orEmpty(), index, isSelected = index == 0)
        }
        landingFilter = categories.firstOrNull()
        return landingRows()
    }

    suspend fun fetchChapters(request: SuperRequestBundle): List<Any> {
        chapterFilter = request
        val subjectId = request.subjectId.orEmpty()
        categories.forEach { it.isSelected = it.id == subjectId }
        val chapters = studyService.getSubjectChapters(
            subjectId, AnalyticsConfig.APPLY_STUDENTS_FILTER_IN_API, 0, AnalyticsConfig.DEFAULT_MAX_LIMIT
        ).data?.chapters.orEmpty()
        val cards = chapters.filter { it.meta?.questionCount != 0 }.map { chapter ->
            SimpleCard(
                id = chapter.id,
                type = "practice",
                title = chapter.title.ifEmpty { chapter.properties?.title.orEmpty() },
                subtitle = chapter.meta?.questionCount?.let { "$it ${resources.getString(R.string.questions)}" },
                subjectId = chapter.subjectId.ifEmpty { subjectId },
                chapterId = chapter.id
            )
        }
        chapterCount = cards.size
        return landingRows() + cards.ifEmpty { listOf(NoDataComponent("practice")) }
    }

    private fun landingRows(): List<Any> =
        if (categories.isEmpty()) listOf(SyriLinScreenHeading(R.string.all_practice))
        else listOf(SyriLinScreenHeading(R.string.all_practice), CategoryItemHorizontal(categories))

    /** The category the landing page chose; null before it came or after a reset. */
    fun getSelectedCategory(): CategoryItem? = landingFilter

    fun setLandingFilter(category: CategoryItem?) {
        landingFilter = category
    }

    fun setChapterFilter(request: SuperRequestBundle?) {
        chapterFilter = request
    }

    /** How many practice cards the last chapters list held (0 before one came). */
    fun getChapterCount(): Int = chapterCount
}
