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
 * The notes page of a purchased goal. The landing list is the page's heading and the subjects of
 * the goal's group (the request's subjectId) as a row of categories, the first one chosen; the
 * chapters list is the landing list, with the requested subject chosen, followed by that
 * subject's chapters as cards (a "no notes" row when it has none).
 */
class SolreFenRepo(private val resources: Resources) : BaseRepository(), SyriLinRepository {

    private val studyService: GalveVanApi = retrofit.create(GalveVanApi::class.java)
    private var categories: List<CategoryItem> = emptyList()
    private var landingCategory: CategoryItem? = null
    private var chaptersRequest: SuperRequestBundle? = null

    override suspend fun getLandingPage(request: SuperRequestBundle): List<Any> {
        val subjects = studyService.getSubjects(groupIds = request.subjectId.orEmpty(), goalId = request.goalId).data?.subjects.orEmpty()
        categories = subjects.mapIndexed { index, subject ->
            CategoryItem(subject.id, subject.properties?.title.orEmpty(), index, isSelected = index == 0)
        }
        landingCategory = categories.firstOrNull()
        return landingRows()
    }

    override suspend fun getChapters(request: SuperRequestBundle): List<Any> {
        chaptersRequest = request
        val subjectId = request.subjectId.orEmpty()
        categories.forEach { it.isSelected = it.id == subjectId }
        val chapters = studyService.getSubjectChapters(
            subjectId, AnalyticsConfig.APPLY_STUDENTS_FILTER_IN_API, 0, AnalyticsConfig.DEFAULT_MAX_LIMIT
        ).data?.chapters.orEmpty()
        val cards = chapters.map { chapter ->
            SimpleCard(
                id = chapter.id,
                type = "notes",
                title = chapter.title.ifEmpty { chapter.properties?.title.orEmpty() },
                subtitle = chapter.notes?.size?.takeIf { it > 0 }?.let { "$it ${resources.getString(R.string.notes)}" },
                subjectId = chapter.subjectId.ifEmpty { subjectId },
                chapterId = chapter.id
            )
        }
        return landingRows() + cards.ifEmpty { listOf(NoDataComponent("notes")) }
    }

    private fun landingRows(): List<Any> =
        if (categories.isEmpty()) listOf(SyriLinScreenHeading(R.string.all_notes))
        else listOf(SyriLinScreenHeading(R.string.all_notes), CategoryItemHorizontal(categories))

    override fun getSubjectItem(): CategoryItem? = landingCategory

    override fun setLandingCategory(category: CategoryItem?) {
        landingCategory = category
    }

    override fun setChaptersRequest(request: SuperRequestBundle?) {
        chaptersRequest = request
    }

    /** The place of the requested subject in the category row (0 when none was requested). */
    override fun getPosition(): Int =
        categories.indexOfFirst { it.id == chaptersRequest?.subjectId }.coerceAtLeast(0)
}
