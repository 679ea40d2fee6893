package app.onboarding2

import android.content.res.Resources
import app.network.api.OnboardingApi
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup
import kotlinx.coroutines.withContext
import models.SelectedRvExam
import onboarding.ui.model.SectionTitleItem

/**
 * The onboarding screens' data: exam categories, states, exam search and the student's chosen
 * exams. Calls run on the IO dispatcher; sorting and searching the state list run in memory.
 */
open class ExamRepository(private val resources: Resources) : BaseRepository() {
    private val service: OnboardingApi = retrofit.create(OnboardingApi::class.java)

    suspend fun loadCategoriesCount(): TargetCategoriesCount =
        withContext(ioDispatcher) { service.getCategoriesCount() }

    suspend fun loadAllRalneRa(isFromTrending: Boolean): Any =
        withContext(ioDispatcher) { service.getAllExamCategories(isFromTrending) }

    suspend fun loadStateGroups(category: String): StateSupergroup =
        withContext(ioDispatcher) { service.getStateGroups(category) }

    /**
     * Marks the states that hold one of the selected super groups, then puts the home state first,
     * the marked states next and the rest after, each part in its given order.
     */
    fun sortStateSuperGroups(
        stateSuperGroups: ArrayList<StateSupergroup.SuperGroup>,
        selectedSuperGroupIds: List<String>
    ): List<StateSupergroup.SuperGroup> {
        stateSuperGroups.forEach { it.containsSelectedTarget = it.id in selectedSuperGroupIds }
        return stateSuperGroups.sortedWith(
            compareByDescending<StateSupergroup.SuperGroup> { it.homeState }
                .thenByDescending { it.containsSelectedTarget }
        )
    }

    /** The states whose title contains the term, ignoring case. */
    fun searchStateGroups(
        term: String,
        stateSuperGroups: ArrayList<StateSupergroup.SuperGroup>
    ): List<StateSupergroup.SuperGroup> =
        stateSuperGroups.filter { it.properties?.title?.contains(term.trim(), ignoreCase = true) == true }

    suspend fun searchExams(query: String, isAllExam: Boolean): Any =
        withContext(ioDispatcher) { service.searchTargets(query, isAllExam) }

    suspend fun requestNewExam(examName: String): Any =
        withContext(ioDispatcher) { service.requestNewExam(examName) }

    /**
     * Adds the selected exams that are not enrolled yet and removes the enrolled ones no longer
     * selected; a side with nothing to send makes no call.
     */
    suspend fun postTargetsAddDelete(selectedIds: ArrayList<String>, enrolledIds: List<String>): Any =
        withContext(ioDispatcher) {
            val added = selectedIds.filter { it !in enrolledIds }
            val removed = enrolledIds.filter { it !in selectedIds }
            if (removed.isNotEmpty()) service.deleteTargets(removed.joinToString(","))
            if (added.isNotEmpty()) service.addTargets(added.joinToString(",")) else true
        }

    /** The student's chosen exams as onboarding selections. */
    suspend fun getEnrolledTargets(): MutableList<Any> = withContext(ioDispatcher) {
        val targets = service.getStudentTargets().data?.targets.orEmpty()
        targets.map { target ->
            SelectedRvExam(target.id).also {
                it.name = target.title
                it.type = target.type
                it.icon = target.logo
                it.superGroups = target.superGroups
            }
        }.toMutableList<Any>()
    }

    /** The exams of a super group under a heading with its name; with a category, only that category's. */
    suspend fun getTargetsByGroup(
        examCategory: TargetCategoryItem?,
        supergroupFeId: String,
        supergroupName: String,
        examType: OnboardingCategoryClickedEvent.Companion.ExamType
    ): List<Any> = withContext(ioDispatcher) {
        val targets = service.getTargets(supergroupFeId, examCategory?.id).data.targets.orEmpty()
        listOf<Any>(SectionTitleItem(supergroupName)) + targets
    }

    /** Every exam of the tapped super group. */
    suspend fun getAllTargets(event: OnboardingCategoryClickedEvent): List<Any> = withContext(ioDispatcher) {
        service.getTargets(event.superGroupId, null).data.targets.orEmpty()
    }

    /**
     * The super group's details and its category row: every discoverable group is a category of the
     * row; the header's rows are that category row alone (none when the group has no categories).
     */
    suspend fun getHeaderData(
        tsgId: String,
        examType: OnboardingCategoryClickedEvent.Companion.ExamType
    ): ExamCategoriesHeader = withContext(ioDispatcher) {
        val details = service.getTargetSuperGroup(tsgId).data?.targetCategory
        val categories = details?.discoverableTGs.orEmpty().filterNotNull().map { TargetCategoryItem(it.id, it.title) }
        val row = if (categories.isEmpty()) null else TargetGroupItemsViewType(categories.toMutableList(), mutableListOf())
        ExamCategoriesHeader(row, details, listOfNotNull<Any>(row))
    }
}
