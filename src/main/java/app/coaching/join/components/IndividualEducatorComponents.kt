package app.coaching.join.components

import com.dornerio.tbapp.models.tb_super.faculty.Review
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import supercourses.model.CourseItem

/** The educator's header: photo, name, bio, pitches and intro video. */
object EducatorDetails

/** The "request a callback" card of the goal. */
data class RequestCallbackComponent(val goalId: String, val goalTitle: String)

/** The goal's buy-now card. */
data class BuyNowComponent(val goalId: String, val goalTitle: String)

/** The educator's free lessons. */
data class LessonsComponent(val lessons: List<LessonModel>)

/** The educator's courses; showViewMore while some are not listed yet. */
data class CoursesComponent(val courses: List<CourseItem>?, val showViewMore: Boolean)

/** Students' reviews of the educator. */
data class ReviewsComponent(val reviews: List<Review>)

/** The goal's plan on offer, shown in the page's buy bar. */
data class EducatorPlan(
    val cost: Int,
    val oldCost: Int,
    val validity: Long,
    val validityUnit: String,
    val showCustomPrice: Boolean,
    val customPrice: String
)

data class EducatorPlanData(val plan: EducatorPlan?)

sealed class EducatorPlanState {
    object Loading : EducatorPlanState()
    data class Success(val data: EducatorPlanData?) : EducatorPlanState()
    data class Error(val error: Throwable) : EducatorPlanState()
}
