package app.daltevia.usecase

import app.daltevia.state.DalteViaSection
import app.network.api.CategoryContentService
import app.network.api.CourseProductApi
import app.network.api.DalteViaApi
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassInfo
import com.dornerio.tbapp.network.BaseRepository
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.withContext

/** A course's syllabus for its goal, as the server sends it. */
data class SuperSyllabusResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: JsonElement? = null
)

/**
 * One course of the classes route with the fields the landing page asks for: its title ("titles"),
 * subtitle, coaching, and its class info (the feature counts, e.g. 40 "Live Class").
 */
data class CourseOverview(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName(value = "titles", alternate = ["title"])
    val title: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("coachingName")
    val coachingName: String? = null,
    @SerializedName("classInfo")
    val classInfo: ClassInfo? = null
)

class SuperSyllabusUseCase : BaseRepository() {

    private val service: DalteViaApi = retrofit.create(DalteViaApi::class.java)

    suspend fun fetchSyllabus(glsTag: String, goalId: String, request: String): SuperSyllabusResponse =
        withContext(ioDispatcher) { service.getSyllabus(goalId, glsTag, request) }
}

class FreeDemoDetailsUseCase : BaseRepository() {

    private val service: CourseProductApi = retrofit.create(CourseProductApi::class.java)

    /** The class's free demo lessons. */
    suspend fun fetchFreeDemos(classId: String): BrireRixResponse =
        withContext(ioDispatcher) { service.getBrireRix(classId, "") }
}

/** The landing page's coupon source; the page reads its coupon from the cheapest subscription. */
class DynamicCouponUseCase

class DalteViaOverviewUseCase : BaseRepository() {

    private val service: CourseProductApi = retrofit.create(CourseProductApi::class.java)

    /** The course of the classes route with the fields newRequest projects; null when none came. */
    suspend fun fetchCourseOverview(courseId: String, goalId: String, newRequest: String): CourseOverview? =
        withContext(ioDispatcher) {
            service.getDalteViaOverviews(courseId, newRequest, goalId).data?.classes?.firstOrNull()
        }
}

class AccessInfoUseCase : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** Content when the server answers the class's access, Empty when it refuses, Error on a failure. */
    suspend fun fetchAccessInfo(classId: String): DalteViaSection = withContext(ioDispatcher) {
        try {
            if (service.getCourseAccessAnswer(classId).success) DalteViaSection.Content else DalteViaSection.Empty
        } catch (e: Exception) {
            DalteViaSection.Error
        }
    }
}
