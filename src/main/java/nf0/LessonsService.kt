/*
 * Builds the free-lesson page's state in one flow run. It fetches the video entity, takes its
 * first instructor as the coaching id, checks for earlier feedback, and only for a non-empty goal
 * id adds the goal's title, plan, tabs and the educator's courses. The calls run one after another
 * in the collecting coroutine, and any exception turns the whole result into a single Error, so no
 * partial state is emitted.
 */
package nf0

import app.daltevia.goal.GoalCourseFilter
import app.daltevia.goal.GoalCourseTabs
import app.daltevia.usecase.CourseLeadUseCase
import app.feedback.viewmodel.CommonFeedbackSource
import app.network.api.CourseProductApi
import app.network.http.HttpClient
import app.pricing.remote.PricingRemote
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import goalnetwork.GoalRetrofitSource
import hg0.EducatorCoursesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import pf0.DalteViaVideoUiState
import pf0.GoalDetails
import pf0.LessonSummary

/**
 * The free-lesson page's data: the lesson video, and when a goal is given its title and plan, the
 * lesson educator's other courses, and whether the student has still to rate the lesson.
 */
class LessonsService(
    private val goalSource: GoalRetrofitSource,
    private val pricingRemote: PricingRemote,
    httpClient: HttpClient,
    private val educatorCoursesUseCase: EducatorCoursesUseCase,
    val productsRepo: ProductsRepo,
    private val feedbackSource: CommonFeedbackSource,
    val courseLeadUseCase: CourseLeadUseCase,
) {

    /**
     * The course product API is created once per service from the given HTTP client.
     */
    private val courseProductApi = httpClient.create(CourseProductApi::class.java)

    /** Emits one value: Success with a [DalteViaVideoUiState], or Error with what failed. */
    fun getCourseDetails(
        entityId: String,
        bundleId: String,
        parentId: String,
        jalvoZaId: String?,
        parentType: String
    ): Flow<RequestResult<Any>> = flow {
        try {
            // An empty bundleId is sent as null.
            val entity = courseProductApi.getVideo(
                entityId, bundleId.ifEmpty { null }, parentId, parentType, VIDEO_PROJECTION
            ).data.entity
            // Null when the entity or its instructor list is missing or empty; then no educator
            // courses are fetched.
            val coachingId = entity?.instructors?.firstOrNull()?.id
            // showRating is true when the lesson's feedback list comes back null or empty.
            var state = DalteViaVideoUiState(
                entityInfo = entity,
                summary = LessonSummary(coachingId),
                showRating = feedbackSource.fetchFeedbacks(
                    FeedbackRequestParams(entityId, "entities", "Video", "Video")
                ).data.isNullOrEmpty(),
            )
            if (!jalvoZaId.isNullOrEmpty()) {
                val plan = goalSource.getCourseFilter(jalvoZaId).goalDetails
                // The goal's tabs get the goal id only when its plan has pricing, else null;
                // pricingResult is null when the goal has no details.
                state = state.copy(
                    goalDetails = GoalDetails(jalvoZaId, pricingRemote.getGoalTitle(jalvoZaId)),
                    pricingResult = plan?.let { RequestResult.Success(it) },
                    goalCourseFilter = GoalCourseFilter.Success(
                        GoalCourseTabs(if (plan?.pricing != null) jalvoZaId else null)
                    ),
                    courses = coachingId?.let {
                        educatorCoursesUseCase.getEducatorCourses(it, jalvoZaId, "0", "", COURSES_PROJECTION)
                    },
                )
            }
            emit(RequestResult.Success(state))
        } catch (e: Exception) {
            emit(RequestResult.Error(e))
        }
    }

    /**
     * Field masks sent with the video and educator-courses requests, naming the fields asked for.
     */
    private companion object {
        const val VIDEO_PROJECTION =
            "{\"entity\":{\"_id\":1,\"name\":1,\"instructors\":{\"_id\":1,\"name\":1}}}"
        const val COURSES_PROJECTION =
            "{\"classes\":{\"_id\":1,\"titles\":1,\"courseLogo\":1,\"coachingName\":1,\"classProperties\":{\"languagesTags\":{\"title\":1}}}}"
    }
}
