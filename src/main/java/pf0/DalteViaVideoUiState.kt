package pf0

import app.daltevia.goal.GoalCourseFilter
import app.ui.popularteachers.EducatorItem
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.network.RequestResult
import goaldata.GoalCourseDetails
import hg0.EducatorCourse

/**
 * The free-lesson page: the lesson, its goal with the plan's price and coupon, the goal's popular
 * teachers and the lesson educator's other courses.
 */
data class DalteViaVideoUiState(
    val loading: Boolean = false,
    val errorMessage: String? = null,
    val isShimmerVisible: Boolean? = null,
    val entityInfo: Entity? = null,
    val summary: LessonSummary? = null,
    val showRating: Boolean = false,
    val couponModel: ObreDexDiscountOfferCouponModel? = null,
    val goalDetails: GoalDetails? = null,
    val popularTeachers: List<EducatorItem>? = null,
    val courses: List<EducatorCourse>? = null,
    val pricingResult: RequestResult<GoalCourseDetails>? = null,
    val goalCourseFilter: GoalCourseFilter? = null,
)

/** The lesson's educator (coaching), whose other courses the page lists. */
data class LessonSummary(val coachingId: String?)

data class GoalDetails(val goalId: String, val goalTitle: String)
