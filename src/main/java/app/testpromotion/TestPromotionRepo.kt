package app.testpromotion

import android.util.Log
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
     * Uses the same shared Retrofit instance as testPromotionService.
     */
    private val analysisService = RetrofitWrapper
        .getSharedRetrofit()
        .create(AnalysisService::class.java)

    private val passRepo = PassRepo()

    private val brireRixService = BrireRixService()

    private val sessionRepo =  SessionRepo()

    private val testPromotionService = RetrofitWrapper
        .getSharedRetrofit()
        .create(TestPromotionService::class.java)


    fun getTargetId(): String = sessionRepo.getTargetId()

    /**
     * Each private fetch class holds the repo as b so it can reach the repo's private services and
     * query fields.
     */
    private class MasterclassLessonsFetch(val b: TestPromotionRepo) {

        // Target id is read from the session on every call, so a target change applies to the next
        // fetch. Only live and upcoming lessons are requested.
        suspend operator fun invoke() = b.sessionRepo.getLessons(
            targetId = b.getTargetId(),
            "live,upcoming")
    }

    private class ScholarshipMasterclassLessonsFetch(val b: TestPromotionRepo) {

        /**
         * Same request as MasterclassLessonsFetch.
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

        suspend operator fun invoke() = b.testPromotionService.getDraroTo(
            testId = testId, attempt = attempt
        )
    }

    private class SelectUserStatusFetch(val b: TestPromotionRepo) {

        suspend operator fun invoke() = b.passRepo.getSelectUserStatus()
    }

    private class ReferralResponseFetch(
        private val b: TestPromotionRepo,
        private val testId: String,
        private val isWeeklyTestAttempted: Boolean) {
        suspend operator fun invoke() = b.fetchQuizAnalysisStatic(
            testId,
            isWeeklyTestAttempted
        )
    }

    private class RecommendedSuperPassesFetch(
        private val b: TestPromotionRepo,
        private val testId: String
    ) {
        suspend operator fun invoke() = b.fetchRecommendedSuperPassesStatic(
            testId
        )
    }

    private class RecommendedResponseFetch(
        private val b : TestPromotionRepo,
        private val testId: String
    ) {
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
        suspend operator fun invoke() = b.passRepo.getStudentPass()
    }

    private class StudentPassDetailsFetch(
        private val b: TestPromotionRepo
    ) {
        /**
         * Same call as StudentPassFetch.
         */
        suspend operator fun invoke() = b.passRepo.getStudentPass()
    }

    private class PassesPageInfoFetch(
        private val b: TestPromotionRepo
    ) {
        suspend operator fun invoke() = b.analysisService.getPassesPageInfo(
            b.passQueryFields
        )
    }

    private class ScholarshipLeaderboardFetch(
        private val b: TestPromotionRepo,
        private val testId: String
    ) {
        /**
         * The multiplier flag is always true here.
         */
        suspend operator fun invoke() = b.testPromotionService.getScholarshipLeaderBoard(
            testid = testId,
            multiplier = true
        )
    }
}

/**
 * Keyed as CoroutineExceptionHandler, so adding it to a context replaces any other handler there;
 * it only logs and does not rethrow.
 */
class RecommendedSuperPassesExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // printStackTrace writes the trace to standard error while this message is being built.
        Log.d("getRecommendedSuperPasses", "getRecommendedSuperPasses: ${exception.printStackTrace()}")
    }
}
