package app.coaching.feedback

import app.course.video.usecase.CoachingVideoUseCase
import app.course.video.usecase.CourseVideoUseCase
import app.feedback.viewmodel.CommonFeedbackSource
import goalnetwork.CouponNetworkSource
import app.goal.remote.CoachingRemoteSource
import goalnetwork.GoalRetrofitSource
import app.network.http.HttpClient
import app.pricing.remote.PricingRemote
import app.coaching.config.CoachingConfig
import app.daltevia.usecase.CourseLeadUseCase
import app.obredex.landing2.GoalSubscriptionPageRepo
import com.dornerio.tbapp.repo.repositories.CourseListApi
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import course.promoted.viewmodel.DalteViaVideoViewModel

/**
 * Each use case gets its own dependencies. GoalSubscriptionPageRepo is constructed five times, and
 * ProductsRepo, CourseListApi and CoachingConfig twice each, so the courseVideoUseCase,
 * coachingVideoUseCase and coachingRemoteSource arguments hold separate instances.
 */
internal object VideoViewModelCreator : () -> DalteViaVideoViewModel {
    override fun invoke(): DalteViaVideoViewModel {
        return DalteViaVideoViewModel(
            courseVideoUseCase = CourseVideoUseCase(
                GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                PricingRemote(GoalSubscriptionPageRepo()),
                HttpClient(),
                CoachingRemoteSource(CourseListApi(), CoachingConfig()),
                ProductsRepo(),
                CommonFeedbackSource(FeedbackRepository()),
                CourseLeadUseCase(GoalSubscriptionPageRepo()),
            ),
            coachingVideoUseCase = CoachingVideoUseCase(
                GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                PricingRemote(GoalSubscriptionPageRepo()),
                ProductsRepo(),
            ),
            coachingRemoteSource = CoachingRemoteSource(
                CourseListApi(),
                CoachingConfig(),
            ),
        )
    }
}
