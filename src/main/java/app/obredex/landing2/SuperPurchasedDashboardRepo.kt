package app.obredex.landing2

import android.content.res.Resources
import app.dao.SuperAnnouncementCountDao
import di.RepoModule
import app.prefs.AppPrefs
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.studentCoupon.StudentCoupon
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.analytics.api.UserSuperStatsData
import com.dornerio.tbapp.models.tb_super.analytics.api.WeeklyLeaderboardData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.repo.repositories.NPSRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.CoroutineScope

/**
 * Each nested class wraps one request behind a suspend invoke, bound to this repo and, where
 * needed, a request bundle.
 */
class SuperPurchasedDashboardRepo(
    resources: Resources = RepoModule.application.resources
) : TestBookSelectRepo(resources) {

    class StudentCouponFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle,
    ) {
        suspend operator fun invoke(): StudentCoupon =
            repo.superCommonService.getRenewalCoupon(goalId = bundle.goalId)
    }

    class StudentStatsFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        /**
         * Stats, goal details and tag or course requests each take their language id from a
         * separate repo method: statsLanguageId, goalLanguageId and getLanguageId.
         */
        suspend operator fun invoke(): BaseResponse<UserSuperStatsData> =
            repo.goalApi().getUserStats(bundle.goalId, repo.statsLanguageId())
    }

    class DashboardAnnouncementsFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        suspend operator fun invoke(): GetAnnouncementsResponse =
            repo.superCommonService.getSuperClassAnnouncements(bundle.goalId)
    }

    class AnnouncementCountFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        /**
         * Same endpoint as the full announcement fetches; justForCount = true asks only for the
         * count.
         */
        suspend operator fun invoke(): GetAnnouncementsResponse =
            repo.superCommonService.getSuperClassAnnouncements(bundle.goalId, justForCount = true)
    }

    class AllAnnouncementsFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        suspend operator fun invoke(): GetAnnouncementsResponse =
            repo.superCommonService.getSuperClassAnnouncements(bundle.goalId)
    }

    class LeaderboardDataFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        /**
         * The offset is read from the repo at each invoke, not captured when this object is built.
         */
        suspend operator fun invoke(): BaseResponse<WeeklyLeaderboardData> =
            repo.fetchLeaderboardPage(bundle, repo.getLeaderboardOffset())
    }

    class GoalDataFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        suspend operator fun invoke(scope: CoroutineScope): GoalResponse =
            repo.superCommonService.getGoalDetails(bundle.goalId, repo.goalLanguageId())
    }

    class TagDataFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        suspend operator fun invoke(scope: CoroutineScope): GoalTagStatsResponse =
            repo.superCommonService.getTagStatsForGoal(bundle.goalId, repo.getLanguageId())
    }

    class AllCoursesFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        /**
         * Always requests from offset 0, with the filter id read from AppPrefs at call time.
         */
        suspend operator fun invoke(scope: CoroutineScope): DalteViaDetails =
            repo.fetchCourses(
                bundle.goalId,
                AppPrefs.getToShowSuperFilterId(),
                0,
                repo.getLanguageId()
            )
    }

    class NpsFeedbackFetch(
        private val repo: SuperPurchasedDashboardRepo
    ) {
        suspend operator fun invoke(): NPSFeedbackForm {
            val npsRepo: NPSRepo = repo.npsRepo()
            // "npsSuper" is the key that selects which feedback form is returned.
            return npsRepo.fetchNPSFeedbackForm("npsSuper")
        }
    }

    class EnrolledClassesFetch(
        private val bundle: SuperRequestBundle,
        private val repo: SuperPurchasedDashboardRepo
    ) {
        /**
         * apply changes the caller's bundle in place, so toastSortBy stays "lastActivity" for any
         * later request that reuses the same bundle.
         */
        suspend operator fun invoke(): MyClassesResponse =
            repo.fetchEnrolledClasses(bundle.apply { toastSortBy = "lastActivity" })
    }


    /**
     * Used as a plain function value; each call asks the AppDatabase singleton for the DAO.
     */
    object SuperDaoProvider : () -> SuperAnnouncementCountDao {
        override fun invoke(): SuperAnnouncementCountDao {
            return AppDatabase.Companion.getInstance().superAnnouncementCountDao()
        }

    }
}
