package app.obredex.landing2

import app.network.api.GoalSubscriptionApi
import app.network.api.StudentApi
import app.network.api.JalvoZaApi
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.ChildGoalResponseData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.network.BaseRepository
import download3.DateFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Wraps three services created from the inherited retrofit instance. Each public method does its
 * service call or DateFormatter lookup inside withContext(ioDispatcher).
 */
class GoalSubscriptionPageRepo : BaseRepository() {

    private val superCommonService: JalvoZaApi = retrofit.create(JalvoZaApi::class.java)
    private val goalSubPageRepo: GoalSubscriptionApi =
        retrofit.create(GoalSubscriptionApi::class.java)
    private val studentService: StudentApi = retrofit.create(StudentApi::class.java)

    /**
     * Sets the type on each subscription in place and returns the same response object. A null
     * result from DateFormatter is stored as an empty string, so after this pass no listed
     * subscription has a null goalSubscriptionType.
     */
    private fun applyGoalSubscriptionTypes(goalSubscriptionsResp: GoalSubscriptionsResponse): GoalSubscriptionsResponse {
        goalSubscriptionsResp.data.subscriptions.forEach {
            it.goalSubscriptionType = DateFormatter.getGoalSubscriptionType(it.goalId) ?: ""
        }
        return goalSubscriptionsResp
    }

    /**
     * parentGoalId defaults to an empty string, and the fixed third argument true is passed
     * through to getGoalPageData unchanged.
     */
    suspend fun getGoalDetails(goalId: String, parentGoalId: String = ""): GoalResponse =
        withContext(ioDispatcher) { superCommonService.getGoalPageData(goalId, parentGoalId, true) }

    /**
     * No service call is made here; the header comes from DateFormatter.
     */
    suspend fun getGoalRenewalDetails(goalId: String): GoalRenewalHeader = withContext(ioDispatcher) {
        DateFormatter.getGoalRenewalHeader(goalId)
    }

    /**
     * Uses the same endpoint as getGoalDetails, passing the section-pitch query string as the
     * second argument in place of a parent goal id.
     */
    suspend fun getGoalSectionPitchImages(goalId: String): GoalResponse =
        withContext(ioDispatcher) { superCommonService.getGoalPageData(goalId, buildSectionPitchQuery()) }

    suspend fun getTopFaculty(goalId: String): GoalFacultyResponse = withContext(ioDispatcher) {
        // Asks for the "allFaculty" list with the fixed numbers 0 and 10, and uses the faculty
        // query string to choose which faculty fields come back.
        superCommonService.getGoalFaculty(goalId, "allFaculty", 0, 10, buildFacultyQuery())
    }

    suspend fun getGoalSubscriptions(
        goalId: String,
        prefix: String = "",
        fetchMissingS2S: Boolean = false,
        id: String = "",
        isRenewal: Boolean = false,
        superSection: String = "",
        notSuperSection: String = "",
        filter: String? = null
    ): GoalSubscriptionsResponse = withContext(ioDispatcher) {
        // Both branches send the same arguments; id is added only when it is non-empty, which
        // selects the overload that takes it. Dashes in prefix become commas, so "a-b" is sent as
        // "a,b". Either response then goes through applyGoalSubscriptionTypes.
        applyGoalSubscriptionTypes(
            if (id.isEmpty()) {
                goalSubPageRepo.getGoalSubscriptions(
                    goalId,
                    prefix.replace("-", ","),
                    fetchMissingS2S,
                    isRenewal,
                    filter,
                    superSection,
                    notSuperSection
                )
            } else {
                goalSubPageRepo.getGoalSubscriptions(
                    goalId,
                    prefix.replace("-", ","),
                    fetchMissingS2S,
                    isRenewal,
                    filter,
                    superSection,
                    notSuperSection,
                    id
                )
            }
        )
    }

    suspend fun postFAQClickedLeadAPI(goalId: String, userMobile: String?) {
        // The lead is always recorded as action "faq_click" of type "goal", with the goal id used
        // as both prodId and parentId.
        val body = PostLeadBody()
        body.action = "faq_click"
        body.prodId = goalId
        body.parentId = goalId
        body.prodType = ""
        body.type = "goal"
        // Mobile is set only when one is given; otherwise the field keeps whatever PostLeadBody
        // sets by default.
        if (userMobile != null) {
            body.mobile = userMobile
        }
        // Only the post itself runs on ioDispatcher, and its response is discarded.
        withContext(ioDispatcher) {
            superCommonService.postLead(body)
        }
    }

    suspend fun postSelectedGoal(userId: String, goalId: String) {
        // withContext waits for the child it launches, so this still suspends until the post
        // finishes, and a failure in that child reaches the caller.
        withContext<Unit>(ioDispatcher) {
            launch { superCommonService.postSelectedGoal(userId, goalId) }
        }
    }

    suspend fun getCgRewardWonState(gameId: String, jalvoZaId: String): Boolean =
        withContext(ioDispatcher) {
            // Of the whole coupon response, only the rewardWon flag under the game campaign is
            // returned.
            superCommonService.getCampaignCoupon(
                gameId, jalvoZaId
            ).data.gamePlayedDetails.gameCampaign.rewardWon
        }

    private fun buildGoalTitleQuery(): String = """{"goal": {"properties":{"title":1}}}"""

    private fun buildSectionPitchQuery(): String =
        """{"goal": {"properties":{"sectionPitch":{"type": 1, "images":{"url":1,"theme":1}}}}}"""

    private fun buildFacultyQuery(): String =
        """{"faculties":{"_id":1, "promotionalLessonIds":1, "properties":{"name":1,"photo":1,"name":1,"shortBio":1,"achievement":1},"marketingProperties":{"pitch":1}}}"""

    suspend fun getGoalTitle(goalId: String): GoalResponse = withContext(ioDispatcher) {
        superCommonService.getGoalPageData(
            goalId = goalId,
            projection = buildGoalTitleQuery()
        )
    }

    suspend fun getPlanPageComponentSequence(goalId: String): List<UIComponent> =
        withContext(ioDispatcher) {
            val response = superCommonService.getPageComponentSequenceWithGoalId(
                type = "goalSubscriptionPage",
                goalId = goalId
            )
            // An unsuccessful response gives an empty list, not an exception.
            if (!response.success) return@withContext emptyList<UIComponent>()

            // Only the first parent component is used, and only when its type is
            // "goalSubscriptionPage". Hidden components are dropped and the rest are ordered by
            // weight, so visible weights 3, 1 come out as 1, 3. The sort is stable, so equal
            // weights keep their server order.
            val parent = response.data.parentComponents?.getOrNull(0)
            if (parent != null && parent.type == "goalSubscriptionPage") {
                parent.componentSequences.asSequence()
                    .filter { !it.isHidden }
                    .sortedWith(compareBy { it.weight })
                    .toList()
            } else {
                emptyList()
            }
        }

    suspend fun getChildGoals(goalId: String): BaseResponse<ChildGoalResponseData> =
        withContext(ioDispatcher) {
            // The single goal id is sent as the ids parameter.
            superCommonService.getChildGoals(
                ids = goalId
            )
        }

    suspend fun getStudentGoalSubs(): EventGsonStudent =
        withContext(ioDispatcher) {
            // The projection asks only for the student's goalSubs field.
            studentService.getStudentProjection(
                projection = "{\"goalSubs\":1}"
            )
        }
}
