package app.dashboard2

import app.galvevan.GalveVanRepository
import app.network.api.GalveVanApi
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.repo.repositories.ExamCoursesRepository
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo

// The repository forms the dashboard's suspend lambdas call.

/** The study tab's subjects of the goal, in the study tab group the request's router names; from is the page asking. */
suspend fun GalveVanRepository.getSubjects(
    landingScreenRequest: LandingScreenRequest,
    from: String,
    goalId: String
): BaseResponse<SubjectsResponse> =
    retrofit.create(GalveVanApi::class.java).getSubjects(
        groupIds = landingScreenRequest.router.orEmpty(),
        pageType = from,
        goalId = goalId
    )

/** The student's classes in the bundle's goal, sorted as it says. */
suspend fun TestBookSelectRepo.getMyClasses(bundle: SuperRequestBundle): MyClassesResponse? =
    fetchMyClasses(bundle, "")

/** The exam's course requests (its enrolled courses). */
fun ExamScreenRepo.getEnrolledCoursesRepo(): ExamCoursesRepository = ExamCoursesRepository()

/** The exam page's tab that lists the student's courses. */
fun ExamScreenRepo.getTab(): String = "select"

/** A course card of the recommendations, filled as the select page fills its courses. */
fun TestBookSelectRepo.bindCourse(course: Course) = setCourseData(course)

/** A quiz the student can resume (left unfinished). */
var TestSeriesSectionTest.resumable: Boolean
    get() = isResumable
    set(value) {
        isResumable = value
    }
