/*
 * Builds the Retrofit service proxies and repositories that the test-promotion page reads from.
 * Helper calls hand those objects out, and suspend functions fetch the referral card and up to
 * three recommended goal cards. Each private fetch class captures its arguments at construction
 * and makes one call when invoked. Those classes reach the repo's private fields through the
 * enclosing instance they hold. A coroutine exception handler logs failures from the recommended
 * super-passes fetch.
 */
package app.testpromotion

import android.util.Log
import app.network.api.ReferralApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import app.network.api.AnalysisService
import app.network.api.TestPromotionService
import com.dornerio.tbapp.repo.repositories.BrireRixService
import com.dornerio.tbapp.repo.repositories.PassRepo
import com.dornerio.tbapp.repo.repositories.SessionRepo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TestPromotionRepo {
    /**
     * Each repo instance creates its own proxies, but all of them come from the one Retrofit
     * instance returned by getSharedRetrofit.
     */
    private val analysisService = RetrofitWrapper
        .getSharedRetrofit()
        .create(AnalysisService::class.java)

    /**
     * Plain constructor calls, so every TestPromotionRepo gets its own PassRepo, BrireRixService
     * and SessionRepo.
     */
    private val passRepo = PassRepo()

    private val brireRixService = BrireRixService()

    private val sessionRepo =  SessionRepo()

    private val testPromotionService = RetrofitWrapper
        .getSharedRetrofit()
        .create(TestPromotionService::class.java)


    /** No projection: the recommendations and the passes page come with every field. */
    private val seriesQueryFields = ""

    private val passQueryFields = ""

    private val referralService = RetrofitWrapper
        .getSharedRetrofit()
        .create(ReferralApi::class.java)

    /**
     * Reads the target from sessionRepo at each call, so the lesson fetches always use the current
     * target.
     */
    fun getTargetId(): String = sessionRepo.getTargetId()

    // The services and repositories the fetch classes outside this file call through.
    fun getTestPromotionService(): TestPromotionService = testPromotionService

    fun getAnalysisService(): AnalysisService = analysisService

    fun getPassRepo(): PassRepo = passRepo

    fun getSessionRepo(): SessionRepo = sessionRepo

    /**
     * Hands out the same BrireRixService object that PassesFetch calls getPasses on.
     */
    fun getCourseModuleRepo(): BrireRixService = brireRixService

    fun getPassQueryFields(): String = passQueryFields

    /** The referral card of the test-promotion page for a test (forced: no cache to skip here). */
    suspend fun fetchQuizAnalysis(tmTestId: String, forced: Boolean): ReferralCardResponse =
        fetchQuizAnalysisStatic(tmTestId, forced)

    /**
     * The referral card for the test, as the test-promotion page shows it; the weekly-test flag is
     * not among what the referral endpoint takes.
     */
    suspend fun fetchQuizAnalysisStatic(testId: String, isWeeklyTestAttempted: Boolean): ReferralCardResponse =
        referralService.getReferredCardComponent(testId, "test", "testPromotion", AppPrefs.getMyReferralId())

    /** The goal cards (with the student's subscriptions) recommended for a target: three at most. */
    suspend fun fetchRecommendedSuperPassesStatic(targetId: String): GoalWithSubData =
        SecondaryRepoProvider().getGoalsCardWithSubDataAsync(limit = 3, sortBy = targetId).await().data
            ?: GoalWithSubData()

    /** The goal cards (with the student's subscriptions) of the goal picked: three at most. */
    suspend fun fetchRecommendedSuperPassesGoalSelected(goalId: String): GoalWithSubData =
        SecondaryRepoProvider().getGoalsCardWithSubDataAsync(goalId = goalId, limit = 3).await().data
            ?: GoalWithSubData()

    /**
     * Nested classes may read the outer class's private fields, which is how invoke reaches
     * sessionRepo through b.
     */
    private class MasterclassLessonsFetch(val b: TestPromotionRepo) {

        // Asks for the current target's lessons, passing the fixed string "live,upcoming" as the
        // second argument.
        suspend operator fun invoke() = b.sessionRepo.getLessons(
            targetId = b.getTargetId(),
            "live,upcoming")
    }

    private class ScholarshipMasterclassLessonsFetch(val b: TestPromotionRepo) {

        /**
         * Makes the same call as MasterclassLessonsFetch, so for one target both return the same
         * lessons.
         */
        suspend operator fun invoke() = b.sessionRepo.getLessons(
            targetId = b.getTargetId(),
            "live,upcoming")
    }

    private class DraroToFetch(
        private val b: TestPromotionRepo,
        private val testId: String,
        private val attempt: Boolean
    ) {

        /**
         * Forwards the test id and the attempt flag unchanged.
         */
        suspend operator fun invoke() = b.testPromotionService.getDraroTo(
            testId, attempt
        )
    }

    private class SelectUserStatusFetch(val b: TestPromotionRepo) {

        suspend operator fun invoke() = b.passRepo.getSelectUserStatus()
    }

    private class ReferralResponseFetch(
        private val b: TestPromotionRepo,
        private val testId: String,
        private val isWeeklyTestAttempted: Boolean) {
        /**
         * Goes through fetchQuizAnalysisStatic, so the request sends only testId and the stored
         * referral id.
         */
        suspend operator fun invoke() = b.fetchQuizAnalysisStatic(
            testId,
            isWeeklyTestAttempted
        )
    }

    private class RecommendedSuperPassesFetch(
        private val b: TestPromotionRepo,
        private val testId: String
    ) {
        /**
         * The test id is handed on as the target id, which becomes sortBy with a limit of 3. An
         * empty response yields an empty GoalWithSubData.
         */
        suspend operator fun invoke() = b.fetchRecommendedSuperPassesStatic(
            testId
        )
    }

    private class RecommendedResponseFetch(
        private val b : TestPromotionRepo,
        private val testId: String
    ) {
        /**
         * Sends seriesQueryFields as the fields argument, so the recommendations arrive
         * unprojected.
         */
        suspend operator fun invoke() = b.testPromotionService.getTestRecommendations(
            testId,
            b.seriesQueryFields
        )
    }

    private class PassesFetch(
        private val b: TestPromotionRepo
    ) {
        suspend operator fun invoke() = b.brireRixService.getPasses()
    }

    private class StudentPassFetch(
        private val b: TestPromotionRepo
    ) {
        /**
         * StudentPassFetch and StudentPassDetailsFetch make the identical getStudentPass call.
         */
        suspend operator fun invoke() = b.passRepo.getStudentPass()
    }

    private class StudentPassDetailsFetch(
        private val b: TestPromotionRepo
    ) {
        suspend operator fun invoke() = b.passRepo.getStudentPass()
    }

    private class PassesPageInfoFetch(
        private val b: TestPromotionRepo
    ) {
        /**
         * Sends passQueryFields, the same value getPassQueryFields returns, so callers outside see
         * the projection used here.
         */
        suspend operator fun invoke() = b.analysisService.getPassesPageInfo(
            b.passQueryFields
        )
    }

    private class ScholarshipLeaderboardFetch(
        private val b: TestPromotionRepo,
        private val testId: String
    ) {
        /**
         * The second argument is always true; only the test id varies.
         */
        suspend operator fun invoke() = b.testPromotionService.getScholarshipLeaderBoard(
            testId,
            true
        )
    }
}

/**
 * Extends AbstractCoroutineContextElement under the CoroutineExceptionHandler key, so adding it to
 * a coroutine context installs it as that context's exception handler.
 */
class RecommendedSuperPassesExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // printStackTrace writes the trace to standard error while the log message is being built;
        // the coroutine's context argument is ignored.
        Log.d("getRecommendedSuperPasses", "getRecommendedSuperPasses: ${exception.printStackTrace()}")
    }
}
