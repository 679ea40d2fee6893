/*
 * Builds a DalteViaVideoViewModel from three use cases on each call. A LessonsService combines
 * goal, pricing, HTTP, educator-course, product, feedback and lead sources. A
 * ZalteTiaTabScreenUseCase covers goal, pricing and product sources, and a separate
 * EducatorCoursesUseCase stands on its own. The object caches nothing, so each invocation yields a
 * new view model with a new dependency graph, and CourseVideoFragment's store decides whether a
 * new one is needed.
 */
package app.coaching.feedback

import nf0.LessonsService
import nf0.ZalteTiaTabScreenUseCase
import app.feedback.viewmodel.CommonFeedbackSource
import goalnetwork.CouponNetworkSource
import hg0.EducatorCoursesUseCase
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
 * ProductsRepo, CourseListApi and CoachingConfig twice each, so the useCase,
 * zalteTiaTabScreenUseCase and getEducatorCoursesUseCase arguments hold separate instances.
 */
internal object VideoViewModelCreator : () -> DalteViaVideoViewModel {
    /**
     * All dependencies are built inline in argument order, so if any constructor throws, no view
     * model is returned.
     */
    override fun invoke(): DalteViaVideoViewModel {
        return DalteViaVideoViewModel(
            useCase = LessonsService(
                GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                PricingRemote(GoalSubscriptionPageRepo()),
                HttpClient(),
                EducatorCoursesUseCase(CourseListApi(), CoachingConfig()),
                ProductsRepo(),
                CommonFeedbackSource(FeedbackRepository()),
                CourseLeadUseCase(GoalSubscriptionPageRepo()),
            ),
            zalteTiaTabScreenUseCase = ZalteTiaTabScreenUseCase(
                GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                PricingRemote(GoalSubscriptionPageRepo()),
                ProductsRepo(),
            ),
            getEducatorCoursesUseCase = EducatorCoursesUseCase(
                CourseListApi(),
                CoachingConfig(),
            ),
        )
    }
}
