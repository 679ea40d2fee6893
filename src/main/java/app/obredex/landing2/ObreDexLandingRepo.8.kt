package app.obredex.landing2

import analytics.AnalyticsResponse
import analytics.SearchClickBody
import app.network.api.LandingPageService
import app.network.api.JalvoZaApi
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.PostFeedbackFormBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class ObreDexLandingRepo : BaseRepository() {

    private var goalSubscriptions: GoalSubscriptionsResponse? = null
    private var hasPendingCoupon = false

    private val landingApi = retrofit.create(JalvoZaApi::class.java)
    private val api = retrofit.create(LandingPageService::class.java)
    private val cacheHelper: GoalSubscriptionPageRepo = GoalSubscriptionPageRepo()
    /**
     * Built on the first postEntityEvents call, so screens that never send entity clicks never
     * create it.
     */
    private val goalService by lazy { GoalService() }

    private val courseMapper = SuperCommonRepo()

    suspend fun onClassesFilterClicked(
        response: SyriLinResponse,
        tagStats: TagStats,
        currentTag: String,
        subSelectId: String
    ) : SyriLinResponse = withContext(ioDispatcher) {
        // The fetch is awaited at once, so courses are attached only after the call for currentTag
        // and subSelectId finishes; if it throws, nothing is attached.
        val coursesDeferred = async { getClassesForFilter(tagStats, currentTag, subSelectId) }
        val courses = coursesDeferred.await()
        attachCoursesToSyriLin(courses, response, tagStats)
    }

    suspend fun onClassesFilterClickedForOverview(
        response: SyriLinOverviewResponse,
        tagStats: TagStats,
        currentTag: String,
        subSelectId: String
    ) : SyriLinOverviewResponse = withContext(ioDispatcher) {
        val coursesDeferred = async { getClassesForFilter(tagStats, currentTag, subSelectId) }
        val courses = coursesDeferred.await()
        attachCoursesToOverview(courses, response, tagStats)
    }

    suspend fun onMasterSeriesFilterClicked(
        response: SyriLinResponse,
        tagStats: TagStats
    ) : SyriLinResponse = withContext(ioDispatcher) {
        val ongoingDeferred = async { getMasterSeriesForFilter(response, tagStats) }

        val master = ongoingDeferred.await()
        attachMasterClassToSyriLin(master, response, tagStats)
    }

    suspend fun postDownloadCurriculum(
        parentTestId: String,
        newTestId: String,
        source: String
    ) {
        val postLeadModel = PostLeadBody()
        postLeadModel.action = "download_brochure"
        postLeadModel.parentId = parentTestId
        postLeadModel.type = "goal"
        // newTestId and source go out as the product id and product type, with parentTestId as the
        // parent.
        postLeadModel.prodId = newTestId
        postLeadModel.prodType = source

        // The lead is posted in the background; the result is not awaited.
        withContext<Unit>(ioDispatcher) {
            async { landingApi.postLead(postLeadModel) }
        }
    }

    suspend fun postEntityEvents(
        testId: String,
        entityType: String,
    ): AnalyticsResponse = withContext(ioDispatcher) {
        // blockingGet holds this IO thread until the tracker replies, and a failed request is
        // rethrown as an exception to the caller.
        goalService.sendSearchClick(
            "https://tracker.example/events/entity-click",
            SearchClickBody(testId = testId, entityType = entityType)
        ).blockingGet()
    }

    suspend fun postFAQClickedLeadAPI(parentTestId: String, sourcePosition: String?) {

        val postLeadModel = PostLeadBody()
        postLeadModel.action = "faq_click"
        postLeadModel.prodId = ""
        postLeadModel.parentId = parentTestId
        postLeadModel.prodType = ""
        postLeadModel.type = "goal"
        // mobile carries the source position; when it is null the field keeps whatever
        // PostLeadBody sets by default.
        if (sourcePosition != null) {
            postLeadModel.mobile = sourcePosition
        }

        withContext(ioDispatcher) { landingApi.postLead(postLeadModel) }
    }

    /**
     * Runs on the caller's dispatcher; unlike the lead posts it does not switch to ioDispatcher.
     */
    suspend fun sendCommonRequest(sourcePage: String) {
        landingApi.sendRequest(sourcePage)
    }

    suspend fun postFeedbackForm(goalTestId: String, feedbackId: String, selectedFeedbackId: String) {

        // The body is a one-entry list: the chosen option under feedbackId, tagged "products" and
        // "goals".
        val feedbackSelectedData = arrayListOf(
            PostFeedbackFormBody(feedbackId, arrayListOf(selectedFeedbackId), "products", "goals")
        )

        landingApi.postGoalFeedback(goalTestId, feedbackSelectedData)
    }

    suspend fun postReadMoreClickedLeadAPI(parentTestId: String, sourcePosition: String?) {
        val postLeadModel = PostLeadBody()
        postLeadModel.action = "description_read_more"
        postLeadModel.prodId = ""
        postLeadModel.parentId = parentTestId
        postLeadModel.prodType = ""
        postLeadModel.type = "goal"
        // Same rule as the FAQ lead: a null sourcePosition leaves mobile untouched.
        if (sourcePosition != null) {
            postLeadModel.mobile = sourcePosition
        }

        withContext(ioDispatcher) { landingApi.postLead(postLeadModel) }
    }

}
