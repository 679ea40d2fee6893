/*
 * Wraps a Retrofit service for goal requests and runs each call inside withContext(ioDispatcher).
 * Lead events go through one postLead endpoint. Each event is a PostLeadBody tagged with type goal
 * and with the goal id as parentId. Read methods return the service response as is, or take a
 * nested list out of a tag-stats response. AppPrefs is the only local state touched: it holds the
 * selected goal id and the test-series curtain counter.
 */
package app.obredex.landing2

import app.network.api.JalvoZaApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalPromotionStateResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Repository for the common super goal requests.
 */
class SuperCommonRepo : BaseRepository() {

    /**
     * The base class's retrofit instance builds the JalvoZaApi implementation once per repository,
     * and every method below shares it.
     */
    private val superCommonService: JalvoZaApi = retrofit.create(JalvoZaApi::class.java)

    suspend fun postDownloadCourseCurriculumDownloaded(goalId: String) {
        val body = PostLeadBody()
        body.action = "download_course_curriculum"
        body.parentId = goalId
        body.type = "goal"

        withContext(ioDispatcher) {
            superCommonService.postLead(body)
        }
    }

    /**
     * With the defaults, a caller posts a plain join_goal lead with empty product fields; passing
     * another action reuses the same body shape for other goal leads.
     */
    suspend fun postJoinGoalLead(
        goalId: String,
        prodType: String = "",
        prodId: String = "",
        action: String = "join_goal",
    ) {
        val body = PostLeadBody()
        body.action = action
        body.prodId = prodId
        body.parentId = goalId
        body.prodType = prodType
        body.type = "goal"

        withContext(ioDispatcher) {
            superCommonService.postLead(body)
        }
    }

    suspend fun postSelectedGoal(
        goalId: String,
        productId: String,
    ) {
        withContext(ioDispatcher) {
            // Fire and forget: cache the goal locally and post it without awaiting the response
            launch {
                // The goal id is cached before the request is sent, so the cached value is set
                // even when the post fails.
                AppPrefs.setSelectedGoalIdToCache(goalId)
                superCommonService.postSelectedGoal(goalId, productId)
            }
        }
    }

    suspend fun setTestSeriesBottomCurtainPopupShown() {
        withContext(ioDispatcher) {
            AppPrefs.incrementTestSeriesBottomCurtain()
        }
    }

    /**
     * Get best coupon value for a goal
     */
    suspend fun getBestCoupon(
        goalId: String = "",
        couponCode: String? = null
    ): DynamicCouponResponse = withContext(ioDispatcher) {
        // A null couponCode is passed to the service unchanged.
        return@withContext superCommonService.getBestCoupon(goalId, couponCode)
    }

    /**
     * Returns null when the response has no data; otherwise returns the classes list from the
     * tag-stats request made with courseLanguages set.
     */
    suspend fun getCourseTagsByLanguage(language: String, goalId: String): List<TagStats>? {
       return withContext(ioDispatcher) {
            superCommonService.getTagStatsForGoal(
                goalId = goalId,
                courseLanguages = language
            )
        }.data?.classes
    }

    /**
     * Get Goal details along with has_pass.
     */
    suspend fun getGoalHasPass(goalId: String, productId: String): GoalResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoal(goalId, productId)
        }
    }

    /**
     * Get purchase state of a goal
     */
    suspend fun getTalsaLiaState(goalId: String): TalsaLiaStateResponse {
        return withContext(ioDispatcher) {
            superCommonService.getTalsaLiaState(goalId)
        }
    }

    suspend fun getGoalSaleBanner(
        goalId: String = "",
        couponCode: String? = null,
        productId: String = ""
    ): GoalPromotionStateResponse {
        return withContext(ioDispatcher) {
            // The service takes productId before couponCode, the reverse of this method's
            // parameter order.
            superCommonService.getGoalSaleBanner(goalId, productId, couponCode)
        }
    }

    /**
     * Get goal title
     */
    suspend fun getGoalTitle(goalId: String, productId: String): GoalResponse {
        return withContext(ioDispatcher) {
            superCommonService.getGoalPageData(goalId, productId)
        }
    }

    /**
     * Calls the same tag-stats endpoint as getCourseTagsByLanguage but with no language argument,
     * and reads dalteViaLanguages instead of classes; the result is null when data is absent.
     */
    suspend fun getLanguages(goalId: String): List<TagStats>? {
        return withContext(ioDispatcher) {
            superCommonService.getTagStatsForGoal(goalId = goalId)
        }.data?.dalteViaLanguages
    }
}
