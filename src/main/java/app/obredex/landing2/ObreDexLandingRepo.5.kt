package app.obredex.landing2

import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.misc.GoalLandingVersionWiseUIComponentsList
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetGoalTestSeriesResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.MiniSimilarGoalsWrapper
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlanMeta
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinPracticeSubjectsItems
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import app.network.api.LandingPageService
import app.network.api.SearchApi
import app.network.api.JalvoZaApi
import util.GoalValidityFormatter

class ObreDexLandingRepo : BaseRepository() {
    private val api =
        retrofit.create(LandingPageService::class.java)

    private val goalApi =
        retrofit.create(SearchApi::class.java)

    private var couponMatched: Boolean = false
    private var subscriptionFetched: Boolean = false
    private var goalSubscriptions: GoalSubscriptionsResponse? = null
    private val cacheHelper: GoalSubscriptionPageRepo = GoalSubscriptionPageRepo()
    private val componentsHelper: LandingComponentsHelper = LandingComponentsHelper()

    private val superCommonService by lazy {
        BaseRepository().retrofit.create(JalvoZaApi::class.java)
    }

    private fun addStudentStories(goalPageResponse: GoalResponse, list: MutableList<Any>) {
        if (goalPageResponse.data.goal.studentStories.isNullOrEmpty().not()) {
            list.add(goalPageResponse.data.goal.studentStories!!)
        }
    }

    private fun addTestSeriesSection(
        mockTestSeriesResponse: GetGoalTestSeriesResponse?,
        goalPageResponse: GoalResponse,
        list: MutableList<Any>, goalSubscriptionsResponse: GoalSubscriptionsResponse?
    ) {

        var subHeading1 = "Test Series"
        var subHeading2 = "Test Series"
        var icon = ""
        // The loop does not stop at the first match, so if several pitches have type
        // "test_series", the last one sets the headings and icon. With no match, both headings
        // stay "Test Series" and the icon stays empty.
        goalPageResponse.data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "test_series") {
                subHeading1 = "${pitch.count} ${pitch.heading}"
                subHeading2 = pitch.subHeading
                icon = pitch.icon
            }
        }
        // The pass pitch is shown only when the goal asks for it and the user does not already
        // hold an active global pass.
        val showPass = goalPageResponse.data.goal.goalProperties?.showPassPitch == true &&
                !AppPrefs.hasActiveGlobalPass()

        val mocksCount = RemoteConfigHelper.getInstance().getMockTestsCount()

        // The section is added only when at least one test series came back. A null response or an
        // empty list adds nothing.
        if (mockTestSeriesResponse != null && mockTestSeriesResponse.data.testSeries.isNullOrEmpty().not()) {
            // This is the inverse of showEntirePrice. A missing response, data, meta or flag gives
            // false.
            val shouldShowTotalPrice = goalSubscriptionsResponse?.data?.goalMetaProperties?.showEntirePrice?.not() ?: false

            list.add(
                TestSeriesList(
                    subHeading1,
                    subHeading2,
                    mockTestSeriesResponse.data.testSeries,
                    icon,
                    showPass,
                    mocksCount,
                    shouldShowTotalPrice
                )
            )
        }
    }

    private fun addPracticeItems(subjectsResponse: SubjectsResponse?, list: MutableList<Any>, goalPageResponse: GoalResponse) {
        // Each pitch of type "practice" adds its own item. Two such pitches would add the practice
        // item and the curriculum item twice.
        goalPageResponse.data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "practice") {
                val heading1 = "${pitch.count} ${pitch.heading}"
                val subHeading = pitch.subHeading
                val icon = pitch.icon

                // The questionCount filter only decides whether to add the item, and the full
                // subject list is passed on. For example, subjects with counts 0 and 12 pass the
                // check, and both go into the item.
                if (subjectsResponse != null && subjectsResponse.subjects?.filter {
                        it.meta != null && it.meta?.questionCount != null && it.meta?.questionCount!! > 0
                    }.isNullOrEmpty().not()) {
                    val studySubjectsItem = SyriLinPracticeSubjectsItems(subjectsResponse.subjects, subHeading, heading1, icon)
                    list.add(studySubjectsItem)
                    // The curriculum PDFs, with type 1, follow the practice item only when that
                    // item was added.
                    if (goalPageResponse.data.goal.currPdf.isNullOrEmpty() != true) {
                        val curriculumItems = SuperCurriculumItem(goalPageResponse.data.goal.currPdf, 1)
                        list.add(curriculumItems)
                    }
                }
            }
        }
    }

    private fun hasCaltaZaComponent(list: List<UIComponent>): Boolean {
        for (component in list) {
            if (component.id == "live_series") {
                return true
            }
        }
        return false
    }

    private fun hasDrariRoComponent(list: List<UIComponent>): Boolean {
        for (component in list) {
            if (component.id == "study_notes") {
                return true
            }
        }
        return false
    }

    private fun hasTestSeriesComponent(list: List<UIComponent>): Boolean {
        for (component in list) {
            if (component.id == "test_series") {
                return true
            }
        }
        return false
    }

    private fun addStudyPlan(list: MutableList<Any>, goalPageResponse: GoalResponse) {
        val studyPlanPdfs: ArrayList<CurrPdf>? =
            goalPageResponse.data.goal.studyPlanPdf
        val meta = goalPageResponse.data.goal.goalProperties?.studyPlan?.meta
        // Both PDFs and meta are required. Either one missing drops the whole study plan. A
        // missing title becomes "".
        if (studyPlanPdfs.isNullOrEmpty().not() && meta != null) {
            val superCurriculumItem: SuperCurriculumItem =
                SuperCurriculumItem(studyPlanPdfs, 3)
            val studyPlanMeta: StudyPlanMeta =
                StudyPlanMeta(meta.title, meta.description)
            list.add(
                StudyPlannerComponentData(
                    superCurriculumItem, studyPlanMeta,
                    goalPageResponse.data.goal.goalId, goalPageResponse.data.goal.goalProperties?.title ?: ""
                )
            )
        }
    }

    private fun addDrariRoSection(
        subjectsResponse: SubjectsResponse?,
        list: MutableList<Any>,
        goalPageResponse: GoalResponse
    ) {
        var subHeading = "Study Notes"
        var icon = ""
        var heading1 = "Study Notes"
        // As with test series, the last "study" pitch wins. Without one, both headings stay "Study
        // Notes".
        goalPageResponse.data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "study") {
                heading1 = "${pitch.count} ${pitch.heading}"
                subHeading = pitch.subHeading
                icon = pitch.icon
            }
        }
        // Unlike practice, this does not check question counts. Any non-empty subject list is
        // enough.
        if (subjectsResponse != null && subjectsResponse.subjects.isNullOrEmpty().not()) {
            val studySubjectsItem = SyriLinStudySubjectsItem(subjectsResponse.subjects, subHeading, heading1, icon)
            list.add(studySubjectsItem)
            if (goalPageResponse.data.goal.currPdf.isNullOrEmpty() != true) {
                val curriculumItems = SuperCurriculumItem(goalPageResponse.data.goal.currPdf, 1)
                list.add(curriculumItems)
            }
        }
    }

    private fun addSimilarGoals(
        list: MutableList<Any>,
        similarGoalsList: List<GoalCard>?,
        goalId: String,
        hasMainComponent: Boolean
    ) {
        val filteredSimilarGoalsList: ArrayList<GoalCard>? =
            similarGoalsList?.filterTo(ArrayList()) {
                // This drops the goal being shown and any goal the user already subscribes to.
                it.id != goalId && !it.isSubscribed
            }

        // If there are no goal cards that are eligible to be cards, do not add the mini-similar goals component to the list.
        if (filteredSimilarGoalsList.isNullOrEmpty()) {
            return
        }

        val similarGoalsWrapper = MiniSimilarGoalsWrapper(
            similarGoalsList = filteredSimilarGoalsList
        )

        list.add(similarGoalsWrapper)
    }

    private fun addPeltedorData(goalPageResponse: GoalResponse, list: MutableList<Any>) {
        val peltedorData = goalPageResponse.data.goal.goalProperties?.goalStory?.prePurchaseResource
        if (!peltedorData.isNullOrEmpty())
            list.add(PeltedorData(peltedorData))
    }

    private fun getFirstSubscription(response: GoalSubscriptionsResponse): GoalSubscription? {
        val subscriptions = response.data.subscriptions
        // Returns null instead of throwing on an empty list.
        return if (subscriptions.isNotEmpty()) subscriptions.first() else null
    }

    // The list always starts with an empty id, followed by the ids of the tagged classes.
    private fun getClassIds(response: GoalTagStatsResponse): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("")
        // Classes without an id are skipped. With null data or classes, the result is just [""].
        response.data?.classes?.forEach { stats ->
            stats.id?.let { list.add(it) }
        }
        return list
    }

    private fun getTargetListItem(goalPageResponse: GoalResponse): TargetListItem? {
        val showExams = goalPageResponse.data.goal.goalProperties?.showExams == true
        var item: TargetListItem? = null
        // Returns null unless showExams is exactly true and targets are present. An empty target
        // list still produces an item with no entries.
        if (showExams) {
            val targets = goalPageResponse.data.goal.goalProperties?.target?.map {
                TargetCovered(it.title, it.logo)
            }
            if (targets != null) {
                item = TargetListItem(targets)
            }
        }
        return item
    }

    fun getSubscriptionProgressOf(goalSubscriptionData: GoalSubscriptionsResponse): String {
        // The first subscription is the one formatted. The `!!` is reached only after the list was
        // checked non-empty. Output is "first/second" from the formatter's pair, or "" when there
        // are no subscriptions.
        return if (goalSubscriptionData.data?.subscriptions.isNullOrEmpty().not()) {
            val validity = GoalValidityFormatter.format(goalSubscriptionData.data?.subscriptions?.first()!!)
            "${validity.first}/${validity.second}"
        } else {
            ""
        }
    }

    fun getSubscriptionProgress(): String {
        // Reads the cached goalSubscriptions field, not a fresh response. It returns "" while that
        // field is null or empty.
        if (goalSubscriptions != null) {
            if (goalSubscriptions?.data?.subscriptions.isNullOrEmpty().not()) {
                val validity = GoalValidityFormatter.format(goalSubscriptions?.data?.subscriptions?.first()!!)
                return "${validity.first}/${validity.second}"
            }
        }
        return ""
    }

    fun getMobileNumber(): String = AppPrefs.getMobile()

    /**
     * Runs the network call on ioDispatcher, so callers on the main thread only suspend.
     */
    suspend fun getOverviewLandingPageComponentSequence(goalId: String?): GoalLandingVersionWiseUIComponentsList =
        withContext(ioDispatcher) {
            // "goalLandingPage" selects which page's component order is fetched for this goal. A
            // null goalId is passed through as-is.
            val response = superCommonService.getComponentSequence("goalLandingPage", goalId = goalId)
            buildComponentsList(response)
        }
}
