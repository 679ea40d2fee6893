package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.dao.SearchTermDao
import app.network.api.PypApi
import app.network.api.StudentApi2
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.exam.ExamOverviewResponse
import com.dornerio.tbapp.models.search.PypSearchTerm
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.models.tests.pypSubmodule.Test.PYPTest
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The previous year papers: a target's papers by year (with its year and stage filters), the
 * target families and their targets, paper and target search with the recent "pyp" terms, a
 * test's overview and an exam's title. It keeps the last target families and the applied year
 * filter for the dashboard's filter row.
 */
class PreviousYearPaperRepo(private val resources: Resources) : BaseRepository() {
    internal val pypApi: PypApi = retrofit.create(PypApi::class.java)
    private val studentApi: StudentApi2 = retrofit.create(StudentApi2::class.java)
    private val searchTermDao: SearchTermDao = AppDatabase.getInstance().searchTermDao()

    private var yearCount = 0
    private var superGroups: TargetSuperGroupResponse? = null
    private var appliedFilter: String? = null

    /** How many years the last loaded target has papers for. */
    fun getYearCount(): Int = yearCount

    /**
     * A target's papers of a year (all years when none), a page at a time. As the callers pass
     * them, [year] is the applied stage filter (PreviousYearPaperViewModel.applyFilter) and
     * [filterId] the year of a year row (PypCollapsedStateViewHolder).
     */
    suspend fun getYearTargets(
        targetId: String,
        year: String?,
        filterId: Int?,
        skip: Int,
        limit: Int,
        isFilters: Boolean,
        showLoading: Boolean?
    ): IndividualYearFiltersTargetResponse =
        pypApi.getPypTargetPapers(targetId, year ?: "", filterId, skip, limit, "")
            .also { if (isFilters) yearCount = it.data?.yearFilters?.size ?: 0 }
            .also(::applyUnlockPyp).also(::markTestStatuses)

    /**
     * Loads again a year's papers up to where the student left them (the papers before skip and
     * one page more), so the list comes back at the same place.
     */
    suspend fun getResumedYearTargets(
        targetId: String,
        year: String?,
        skip: Int?,
        selectedYear: Int,
        limit: Int,
        isFilters: Boolean,
        showLoading: Boolean?,
        isResume: Boolean
    ): IndividualYearFiltersTargetResponse =
        pypApi.getPypTargetPapers(targetId, year ?: "", selectedYear, 0, (skip ?: 0) + limit, "")
            .also(::applyUnlockPyp).also(::markTestStatuses)

    /** As SearchRepo.applyUnlockPyp: a free paper can always be unlocked, the others take the page's flag. */
    private fun applyUnlockPyp(response: IndividualYearFiltersTargetResponse) {
        response.data?.yearWiseTests?.forEach { year ->
            year.tests?.forEach { it.canUnlockTest = if (it.isFree == true) true else response.data?.canUnlockTest }
        }
    }

    /**
     * As SearchRepo.markTestStatuses, from the page's resumableIds and summary: a resumable paper is
     * "resumable" (with its marks), a submitted one "completed" with its marks and rank, the rest "unattempted".
     */
    private fun markTestStatuses(response: IndividualYearFiltersTargetResponse) {
        val submitted = response.data?.summary.orEmpty().associateBy { it.id }
        response.data?.yearWiseTests?.forEach { year ->
            year.tests?.forEach {
                val summary = submitted[it.id]
                it.status = when {
                    response.data?.resumableIds?.contains(it.id) == true -> "resumable"
                    summary != null -> { it.userRank = summary.rank; "completed" }
                    else -> "unattempted"
                }
                it.marksOfUser = summary?.markScored
            }
        }
    }

    /** The targets of a target family that have papers. */
    suspend fun getSuperGroupTargets(superGroupId: String) = studentApi.getPreviousYearPaperTargets(superGroupId)

    /**
     * The papers dashboard's rows: the target families that have papers (kept for the filter row),
     * the first family (picked) with its exams, and, last, the card that asks for papers to upload.
     * A family chosen later has its exams put in before that card (PypSectionsFragment).
     */
    suspend fun getPreviousYearPapers(): MutableList<Any> {
        val families = studentApi.getTargetSuperGroupResponse().also { superGroups = it }
        val first = families.data?.superGroup?.firstOrNull()?.apply { isSelected = true }
        val exams = first?.id?.let { SuperGroupFirstTargetFetcher(this, it)() }
        return listOfNotNull(families, exams, PreviousYearPaperUploadViewType()).toMutableList()
    }

    /**
     * The target families of the filter row with the one at page picked (none on a refresh, which
     * clears the pick).
     */
    fun getSuperGroupFilters(refresh: Boolean, page: Int): TargetSuperGroupResponse? {
        superGroups?.data?.superGroup?.forEachIndexed { index, group ->
            group.isSelected = !refresh && index == page
        }
        return superGroups
    }

    /** The year filter in force: the one given, or none after a refresh. */
    fun getAppliedFilter(refresh: Boolean, filterData: String): String? {
        appliedFilter = if (refresh) null else filterData
        return appliedFilter
    }

    suspend fun getTargetList(query: String, page: Int) =
        pypApi.searchPypTargets(query, "targets", "", "pyp", page * PAGE_SIZE, PAGE_SIZE)

    suspend fun getTestList(query: String, page: Int) =
        pypApi.getQuesPaperList(query, "pyp", "", page * PAGE_SIZE, PAGE_SIZE)

    suspend fun getSearchedTests(term: String, skip: Int, isUnlocked: Boolean) =
        pypApi.getQuesPaperList(term, "pyp", "", skip, PAGE_SIZE)

    suspend fun getTestDetails(testId: String, year: Int) = pypApi.getTestDetails(testId)

    /** The exams the student has papers for. */
    suspend fun getYourExams(): StudentTargetsResponse = pypApi.getEnrolledExamComponent()

    suspend fun getExamOverview(targetId: String): ExamOverviewResponse = pypApi.getTargetTitle(targetId)

    suspend fun saveSearchTerm(query: String, category: String) = withContext(ioDispatcher) {
        searchTermDao.insertSearchTerm(
            SearchTerm(timeStamp = System.currentTimeMillis(), term = query, category = listOf(category))
        )
    }

    /** The recent paper searches, newest first, as the paper search screen lists them. */
    suspend fun getTerms(): List<PypSearchTerm> = withContext(ioDispatcher) {
        searchTermDao.getAllSearchTerms().filter { it.category?.contains("pyp") == true }.take(RECENT_TERMS)
            .map { PypSearchTerm(it.timeStamp, it.term, ArrayList(it.category.orEmpty().filterNotNull())) }
    }

    /**
     * A paper's PDF resource, in the loading screen's order: the files (one per language), the
     * targets, the test id, whether it is free, the resource type, whether it is locked and whether
     * it is available.
     */
    suspend fun getPdfFromResourceId(type: String, resourceId: String): List<Any> {
        val info = PdfSearchFetcher(this, resourceId, type)().data?.resources
        val entity = info?.entityInfo
        return listOf(
            info?.urls.orEmpty(), info?.target.orEmpty(), entity?.id ?: "", entity?.isFree ?: false,
            type, entity?.isUnlockable ?: false, entity?.isAvailable ?: true
        )
    }

    /** The languages a paper's PDF comes in, as the language sheet's rows, and its target's title. */
    suspend fun getLang(type: String, resourceId: String): List<Any> {
        val info = PdfLanguageSearchFetcher(this, resourceId, type)().data?.resources
        val languages = ArrayList<LanguageView>()
        info?.urls.orEmpty().forEachIndexed { i, resource ->
            languages.add(LanguageView(i, resource.language ?: "", false, resource.languageIcon))
        }
        return listOf(languages, info?.target?.lastOrNull()?.title ?: "")
    }

    /** The projection of a target search: empty asks for every field (as getTargetList does). */
    internal var targetType: String = ""

    /** The exam families and their targets come from this repository itself. */
    internal val courseRepo: PreviousYearPaperRepo get() = this

    /** The student's pass, for the papers that need one. */
    internal val rewardRepo by lazy { StudentsRepo() }

    /** The referral card shown among the papers. */
    internal val referralsRepo by lazy { ReferralsRepo() }

    /** The passes on sale, for the locked papers. */
    internal val brireRixService by lazy { BrireRixService() }

    /** The exam categories: the target families that have papers. */
    suspend fun getExamCategories(projection: String): TargetSuperGroupResponse =
        studentApi.getTargetSuperGroupResponse(projection)

    /** The projection of a searched target's papers (empty asks for every field). */
    internal var languageCode: String = ""

    /** The stage filter of a target's papers outside search (none: every stage). */
    internal var targetCategory: String = ""

    /** The projection of a target's papers outside search (empty asks for every field). */
    internal var examLanguage: String = ""

    /** The projection of a paper search: every field. */
    internal fun getSearchKeyDefault(): String = ""

    /** The projection of a paper search that asks only for the papers. */
    internal fun getSearchKeyAlternate(): String = """{"results": {"pyp": 1}}"""

    /** The papers a paper search found (none when it failed or found nothing). */
    internal fun buildQuesList(result: PYPTest?, query: String, isDefaultKey: Boolean): List<Any?> =
        result?.data?.results?.pyp.orEmpty()

    companion object {
        private const val PAGE_SIZE = 10
        private const val RECENT_TERMS = 3
    }
}
