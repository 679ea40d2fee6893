/*
 * Builds the quiz screen's list of items by fetching recommended live quizzes and a page of daily
 * quizzes from QuizApi at the same time, then merging them with header cards. getQuizzes picks the
 * query parameters: from the given filter, from a remote-config target when fetchUsingFilter is
 * set, or else from the user's enrolled targets fetched through CourseRepo. assembleQuizItems
 * either starts a fresh list or appends to the list cached in quizzesData, so later pages need an
 * earlier call to have created that cache. The last date header written is kept in
 * quizzesData.prevDate, so headers carry on correctly across pages.
 */
package app.quizzes

import android.text.TextUtils
import app.network.api.QuizApi
import app.valtara.AppContextProvider
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.android.ui.activities.quizzes.models.LiveQuizzesResponse
import com.dornerio.tbapp.android.ui.activities.quizzes.models.NoItems
import com.dornerio.tbapp.android.ui.activities.quizzes.models.QuizzesDataResponse
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.dailyQuiz.model.QuizzesResponse
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.resource_module.R
import helpers.CtaHelper
import cta.CtaResolver
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import livepanel.LivePanelRepository
import app.testseries3.SectionRepository

class QuizzesRepo : BaseRepository() {

    private val services: QuizApi = retrofit.create(QuizApi::class.java)

    private val enrichmentHandler: LivePanelRepository =
        LivePanelRepository(AppContextProvider.getTBApplication().resources)
    private val courseRepo: CourseRepo = CourseRepo()
    /**
     * Only these three filter keys are copied into the query; any other key in the filter map is
     * ignored.
     */
    private val queryParamKeys: List<String> =
        listOf("subjects", "targets", "targetsSGs")
    /**
     * Written only when getQuizzes gets a non-null filter, so after a call with a null filter it
     * still holds the earlier result.
     */
    private var isFilterApplied: Boolean = false
    /**
     * Created by the first assembly and reused afterwards; later calls replace only its itemList
     * and prevDate, not the responses it was built with.
     */
    private var quizzesData: QuizzesDataResponse? = null

    suspend fun getQuizzes(filter: Map<String, List<String>>?, skip: Int, limit: Int, clearList: Boolean, pullToRefresh: Boolean, fetchUsingFilter: Boolean, link_type:String?, link_value:String?) : List<Any> =
        withContext(ioDispatcher) {
            var skipItems = skip
            var limitItems = limit

            // on pull-to-refresh everything loaded so far is fetched again from the start
            if ( pullToRefresh ) {
                limitItems = skip + 10
                skipItems = 0
            }
            var queryParams = setupQueryParam(filter, fetchUsingFilter)

            // Falls back to the enrolled targets when there is no filter or every filter value is
            // empty, unless the remote-config quiz target is in use. updateIsFilterApplied is
            // skipped when the filter is null, because of short-circuit evaluation.
            if ( filter == null || !updateIsFilterApplied(queryParams) ) {
                if (!fetchUsingFilter) {
                    val selectedTargets =
                        async { courseRepo.getTargetFamilyDetails(getSuperGroupQuery()) }.await()
                    queryParams = getTestsQueryParams(selectedTargets)
                }
            }

            // Both requests start before either is awaited, so they run at the same time; a
            // failure in either one fails the whole call.
            val liveQuizzesDeferred =
                async { services.getRecommendedLiveQuizzes(queryParams) }
            val quizzesDeferred = async {
                services.getDailyQuizzes(
                    queryParams,
                    skipItems,
                    limitItems
                )
            }
            val liveQuizzesData = liveQuizzesDeferred.await()
            val quizzesResponse = quizzesDeferred.await()
            assembleQuizItems(
                liveQuizzesData,
                quizzesResponse,
                clearList,
                pullToRefresh,
                fetchUsingFilter, link_type, link_value
            )
        }

    /**
     * Adds onto the test's current questionCount and totalMark instead of resetting them; null
     * sections or null values are skipped.
     */
    private fun updateQuestionCountAndMarks(test: TestSeriesSectionTest) {
        test.sections?.forEach { section ->
            section?.qCount?.let { test.questionCount = test.questionCount + it }
            section?.maxM?.let { test.totalMark = test.totalMark + it }
        }
    }

    private fun addLiveQuizzesTitle(itemList: MutableList<Any>) {
        itemList.add(LivePanelSectionTitleViewType(R.string.test_your_all_india_standing, "QUIZ"))
    }

    private fun addLiveQuizzes(
        itemList: MutableList<Any>,
        liveQuizzesData: LiveQuizzesResponse,
        link_type: String?,
        link_value: String?
    ) {
        // The five-item cap is applied after every live quiz has been mutated and wrapped, so
        // quizzes past the fifth still get examName and from set. subList returns the first five
        // as a view of livePanelItems.
        liveQuizzesData.liveQuizzesData.liveQuizzes?.let { liveQuizzes ->
            val livePanelItems = ArrayList<LivePanelDataWrapper>()
            for (test in liveQuizzes) {
                test.examName = link_type
                test.from = link_value
                livePanelItems.add(getLivePanelDataWrapper(test, liveQuizzesData))
            }
            // the live panel shows at most five quizzes
            if (livePanelItems.size != 0) {
                if (livePanelItems.size > 5) {
                    itemList.add(LivePanelWrapper(livePanelItems.subList(0, 5)))
                } else {
                    itemList.add(LivePanelWrapper(livePanelItems))
                }
            }
        }
    }

    /**
     * Mutates the test in place: it marks the test live, sets its CTA from the current time and
     * the registered quizzes, fills in tags, timings, status and counts, and then wraps it. The !!
     * on isAnalysisGenerated throws if the server left it null; type is always set to "QUIZ" just
     * before its !!.
     */
    private fun getLivePanelDataWrapper(
        test: TestSeriesSectionTest,
        liveQuizzesData: LiveQuizzesResponse
    ): LivePanelDataWrapper {
        CtaHelper.setLiveState(test, true)
        CtaHelper.applyTestType(test, "QUIZ")
        test.curTime = liveQuizzesData.curTime
        test.cta = CtaResolver.getCta(
            test,
            liveQuizzesData.curTime,
            liveQuizzesData.liveQuizzesData.registeredQuizzes
        )
        // Only the REGISTERED CTA sets registered; other CTAs leave whatever value the test
        // already had.
        if (test.cta == LiveStatusConstants.REGISTERED) {
            test.registered = true
        }
        test.type = "QUIZ"
        test.isLive = true
        test.isFree = true
        test.showTags = true
        CtaHelper.applyTags(test)
        CtaHelper.applyTimings(test)
        CtaHelper.applyStatus(test)
        updateQuestionCountAndMarks(test)
        if (test.sections != null) {
            SectionRepository(AppContextProvider.getTBApplication().resources).updateSectionDetails(test)
        }
        test.screen = "QUIZ"
        return LivePanelDataWrapper(
            test.id,
            test.title,
            test.startTime,
            test.endTime,
            liveQuizzesData.curTime,
            test.availTill,
            test.course.id,
            test,
            test.type!!,
            test.cta,
            test.isAnalysisGenerated!!,
            test.analysisAfter,
            test.examName,
            test.from
        )
    }

    private fun assembleQuizItems(
        liveQuizzesData: LiveQuizzesResponse,
        quizzesResponse: QuizzesResponse,
        clearList: Boolean,
        pullToRefresh: Boolean,
        fetchUsingFilter: Boolean,
        link_type: String?,
        link_value: String?
    ) : List<Any> {
        // A fresh list (first page or refresh) gets, in order: the live title and panel when not
        // filtering and live quizzes exist, the attempted-quizzes card, and the all-quizzes item.
        // Any other call copies the cached list and appends to it, and throws if no earlier call
        // created quizzesData.
        var itemList: MutableList<Any> = ArrayList()
        if (clearList || pullToRefresh) {
            if (!fetchUsingFilter) {
                if (!liveQuizzesData.liveQuizzesData.liveQuizzes.isNullOrEmpty()) {
                    addLiveQuizzesTitle(itemList)
                    addLiveQuizzes(
                        itemList,
                        liveQuizzesData, link_type, link_value
                    )
                }
                addViewAttemptedTestCard(itemList)
            } else {
                addViewAttemptedTestCard(itemList)
            }
            addAllQuizzesItem(itemList)
        } else {
            itemList = quizzesData!!.itemList.toMutableList()
        }

        if (quizzesData == null) {
            quizzesData = QuizzesDataResponse(liveQuizzesData, quizzesResponse, itemList)
        }

        // Clearing prevDate makes the first quiz of a fresh list open with the "Latest Quizzes"
        // header.
        if (clearList || pullToRefresh) {
            quizzesData!!.prevDate = ""
        }
        // The empty-state row is added only on a fresh list; an empty later page adds nothing.
        if (quizzesResponse.quizzesData.quizzes.isNullOrEmpty() && (clearList || pullToRefresh)) {
            itemList.add(NoItems(R.string.no_quizzes_found_for_filter))
        }
        enrichQuizItems(
            itemList,
            quizzesResponse,
            fetchUsingFilter, link_type, link_value
        )
        quizzesData?.itemList = itemList
        return itemList
    }

    private fun addViewAttemptedTestCard(itemList: MutableList<Any>) {
        itemList.add(ViewAttemptedTestCard(R.string.all_attempted_quizzes))
    }

    private fun enrichQuizItems(
        itemList: MutableList<Any>,
        quizzesResponse: QuizzesResponse,
        fetchUsingFilter: Boolean,
        link_type: String?,
        link_value: String?
    ) {
        // Example: with prevDate empty and quiz dates A, A, B, the first A adds "Latest Quizzes",
        // the second adds nothing, and B adds a B header. The next page starts from B and adds no
        // header until the date changes. The first group's own date is never shown as a header.
        var prevDate = quizzesData!!.prevDate
        val quizzes = quizzesResponse.quizzesData.quizzes
        if (quizzes != null) {
            for (test in quizzes) {
                // date headers are only shown when not filtering
                if (!fetchUsingFilter) {
                    val date = DateUtils2.getDateTitle(test.availFrom)
                    if (prevDate != date) {
                        // A null first date still adds "Latest Quizzes". Only the local copy
                        // changes, so the stored prevDate stays empty.
                        if (prevDate == "") {
                            prevDate = "Latest Quizzes"
                            itemList.add(TestSeriesExploreSectionTitle(date = "Latest Quizzes"))
                        } else if (date != null) {
                            itemList.add(TestSeriesExploreSectionTitle(date = date))
                            prevDate = date
                        }
                        if (date != null) {
                            quizzesData!!.prevDate = date
                            prevDate = date
                        }
                    }
                }
                test.screen = "QUIZ"
                test.type = "QUIZ"
                test.examName = link_type
                test.from = link_value
                test.showTags = true
                // Only the exact status "resumable" sets isResumable; other statuses leave the
                // flag unchanged.
                if (!TextUtils.isEmpty(test.status) && test.status == "resumable") {
                    test.isResumable = true
                }
                CtaHelper.updateTestStatus(test, quizzesResponse.curTime)
                itemList.add(test)
            }
        }
    }

    private fun addAllQuizzesItem(itemList: MutableList<Any>) {
        itemList.add(AllQuizzesItem())
    }

    /**
     * With fetchUsingFilter, only targets is sent, set to the remote-config quizzes id, and the
     * filter is ignored. Otherwise each of the three keys is sent as a comma-joined list, or as an
     * empty string when absent. A null filter with fetchUsingFilter false gives an empty map,
     * which getQuizzes then replaces.
     */
    private fun setupQueryParam(
        filter: Map<String, List<String>>?,
        fetchUsingFilter: Boolean
    ): Map<String, String> {
        val queryParam = LinkedHashMap<String, String>()
        if (fetchUsingFilter) {
            val caQuizzesId = RemoteConfigHelper.getInstance().caQuizzesId
            queryParam["targets"] = caQuizzesId
        }
        if (!fetchUsingFilter) {
            if (filter != null) {
                queryParamKeys.forEach {
                    queryParam[it] = ""
                    val value = filter[it]?.joinToString(",") { s -> s }
                    if (value != null)
                        queryParam[it] = value
                }
            }

        }
        return queryParam
    }

    /**
     * JSON projection that asks only for each super group's id and enrolment flag and the same two
     * fields for its targets.
     */
    private fun getSuperGroupQuery() =
        "{\"superGroup\":{\"_id\":1, \"isEnrolled\":1, \"targets\":{\"_id\":1, \"isEnrolled\":1}}}"

    private fun getTestsQueryParams(targets: TargetFamilyDetailsResponse)
            : Map<String, String> {

        val queryParamsForTests = LinkedHashMap<String, String>()
        val selectedTargets: MutableSet<String> = mutableSetOf()
        val superGroups: MutableSet<String> = mutableSetOf()

        // A super group counts only if it is enrolled and has at least one target, and then only
        // its enrolled targets are added. The sets remove duplicate ids and keep insertion order
        // in the joined strings.
        targets.superGroupsData.superGroup.forEach { superGroup ->
            if (superGroup.isEnrolled) {
                superGroup.targets?.run {
                    if (isNotEmpty()) {
                        val sg = superGroup._id
                        superGroups.add(sg)

                        this.forEach { target ->
                            if (target.isEnrolled)
                                selectedTargets.add(target._id)
                        }
                    }
                }
            }
        }
        queryParamsForTests["targets"] =
            selectedTargets.joinToString(",") { it }
        queryParamsForTests["subjects"] = ""
        queryParamsForTests["targetsSGs"] =
            superGroups.joinToString(",") { it }

        return queryParamsForTests
    }

    /**
     * True as soon as one parameter value is non-empty. For example, the remote-config target
     * alone counts as an applied filter.
     */
    private fun updateIsFilterApplied(filter: Map<String, String>) : Boolean {
        isFilterApplied = false

        for (entry in filter.entries) {
            val value = entry.value
            if (value.isNotEmpty()) {
                isFilterApplied = true
                break
            }
        }

        return isFilterApplied
    }

    fun getQuizzesData() = quizzesData

    fun isFilterApplied() = isFilterApplied

    /**
     * The flag only chooses which registration type string is passed to LivePanelRepository.
     */
    fun checkIsRegistered(id: String, isLiveQuiz: Boolean) =
        enrichmentHandler.checkRegistration(id, if (isLiveQuiz) "liveQuiz" else "liveTest")
}
