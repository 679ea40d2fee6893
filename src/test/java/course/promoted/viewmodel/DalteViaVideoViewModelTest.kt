/*
 * Builds DalteViaVideoViewModel from its real use cases and repositories with no server behind
 * them. It calls getDetails and waits until courseStateFlow stops loading; the state must then
 * carry an error message.
 */
package course.promoted.viewmodel

import android.os.Looper
import app.coaching.config.CoachingConfig
import app.daltevia.usecase.CourseLeadUseCase
import app.feedback.viewmodel.CommonFeedbackSource
import app.network.http.HttpClient
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.pricing.remote.PricingRemote
import com.dornerio.tbapp.repo.repositories.CourseListApi
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import hg0.EducatorCoursesUseCase
import nf0.LessonsService
import nf0.ZalteTiaTabScreenUseCase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DalteViaVideoViewModelTest {

    @Test
    fun aLessonTheServicesCannotGiveEndsLoadingWithItsError() {
        // One GoalRetrofitSource is shared by LessonsService and ZalteTiaTabScreenUseCase.
        val goalSource = GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo()))
        val viewModel = DalteViaVideoViewModel(
            useCase = LessonsService(
                goalSource, PricingRemote(GoalSubscriptionPageRepo()), HttpClient(),
                EducatorCoursesUseCase(CourseListApi(), CoachingConfig()), ProductsRepo(),
                CommonFeedbackSource(FeedbackRepository()), CourseLeadUseCase(GoalSubscriptionPageRepo()),
            ),
            zalteTiaTabScreenUseCase = ZalteTiaTabScreenUseCase(
                goalSource, PricingRemote(GoalSubscriptionPageRepo()), ProductsRepo(),
            ),
            getEducatorCoursesUseCase = EducatorCoursesUseCase(CourseListApi(), CoachingConfig()),
        )

        // None of the requests this triggers can succeed here.
        viewModel.getDetails("g1", "c1", "e1", null, "class")
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20,000 ms while loading stays true, draining the main looper between
        // reads.
        while (viewModel.courseStateFlow.value.loading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Loading false and errorMessage set together show that the failure both ended loading and
        // reported an error.
        assertFalse(viewModel.courseStateFlow.value.loading)
        assertNotNull(viewModel.courseStateFlow.value.errorMessage)
    }
}
