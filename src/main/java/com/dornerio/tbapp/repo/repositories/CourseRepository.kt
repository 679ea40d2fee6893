package com.dornerio.tbapp.repo.repositories

import analytics.AnalyticsResponse
import analytics.SearchClickBody
import android.content.res.Resources
import app.network.api.SearchApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.coursescreenanimation.CourseContent
import com.dornerio.tbapp.models.coursescreenanimation.CourseFeature
import com.dornerio.tbapp.models.coursescreenanimation.CourseName
import com.dornerio.tbapp.models.coursescreenanimation.PremiumFeatureForFree
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import kotlinx.coroutines.runBlocking
import app.network.api.CategoryContentService
import app.network.api.CourseProductApi
import app.network.api.CourseUserApi
import com.dornerio.tbapp.models.commonFeedback.Datum
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.enroll.ReenrollResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.UnenrollCourseResponse
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import di.RepoModule
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.withContext

/** A course's access and modules, with the resources their rows read. */
open class CourseRepository(val resources: Resources = RepoModule.application.resources) : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    private val courseUserApi: CourseUserApi by lazy { getRetrofit().create(CourseUserApi::class.java) }

    /** A page (from skip) of the testimonials of the course's previous batch batchId. */
    suspend fun getPreviousBatchTestimonial(courseId: String, query: String, batchId: Long, skip: Int) =
        service.getPreviousBatchTestimonial(courseId, query, batchId, skip)

    /** A page (from skip) of the exams the course covers. */
    suspend fun getCourseExamContent(courseId: String, skip: Long): com.dornerio.tbapp.models.dashboard.CourseExamContentList =
        service.getCourseExamContent(courseId, skip)

    /** The course categories of the select or skill pages, with the fields the projection names. */
    suspend fun getCourseCategory(isSkillCourse: Boolean, projection: String): CourseCategory =
        service.getCourseCategories(isSkillCourse, projection)

    /** What the student may open of a class, with whether the student bought it. */
    suspend fun getCourseAccess(classId: String?): Pair<CourseAccessResponse, Boolean> {
        val access = service.getCourseAccessAnswer(classId)
        access.setPaidAccount()
        return Pair(access, access.hasPaidAccount())
    }

    /** What the student may open of a class. */
    fun getCourseAccess(classId: String?, isSkillCourse: Boolean): ServiceCall<CourseAccessResponse> =
        ServiceCall(service.getCourseAccess(classId, isSkillCourse))

    /** The course's product as the server gives it by its id. */
    suspend fun fetchCourse(courseId: String): CourseResponse? = withContext(ioDispatcher) {
        courseUserApi.getCourseDetails(courseId)
    }

    /**
     * The course's share link (its page's deeplink path behind the share link), as one value; a
     * course the server doesn't find ends the stream with the error.
     */
    fun fetchCourseShareLink(courseId: String): Single<String> =
        getCourse(courseId).map { "https://link.example/SHARE_LINK_ID?\$deeplink_path=exampleapp://app/course/${it.data.product.id}" }

    /** Whether the student's time in the course has run out: enrolled once, with no access now. */
    suspend fun checkExpiredCourse(courseId: String): Boolean =
        getCourseAccess(courseId).first.data.let { !it.access && it.enrolledOn.isNotEmpty() }

    /**
     * A class's module (entity) with its neighbours, as the class route gives it; released once its availableFrom has passed.
     * Its action (module_cta): the results once its analysis is there, else the start of its type.
     */
    suspend fun getModuleDetails(courseID: String, upcomingActivityID: String, projection: String, lessonId: String): CourseModuleDetailsData =
        service.getClassEntity(courseID, upcomingActivityID, projection, lessonId).data.apply {
            isEntityReleased = DateUtils.getTimeLeftFromCurrentTimeInMillis(entity?.availableFrom) <= 0L
            module_cta = when {
                entity?.analysisPresent == true -> R.string.view_results
                entity?.type == "Quiz" -> R.string.start_quiz
                entity?.type == "Test" -> R.string.start_test
                entity?.type == "Notes" -> R.string.card_cta_read
                else -> R.string.card_cta_start
            }
        }

    /** The feedbacks the student gave on a notes module (none yet: null or empty). */
    suspend fun getFeedbackData(moduleId: String): List<Datum>? =
        FeedbackRepository().getFeedbacks(FeedbackRequestParams(moduleId, "entities", "Notes", "Notes")).data

    /** Enrolls the student in the course (free of charge). */
    fun getEnrollment(courseId: String): Single<Enroll> = courseUserApi.enrollCourses(courseId)

    /** The course's whole product (no projection), for the module lists' enroll and payment steps. */
    fun getCourse(courseId: String): Single<CourseResponse> =
        retrofit.create(CourseProductApi::class.java).getCourseProduct(courseId, "")

    /** The course's product, as one value and then completion. */
    fun fetchProduct(courseId: String): Observable<Product> =
        getCourse(courseId).map { it.data.product }.toObservable()

    /** Takes the student out of the course. */
    suspend fun unenrollFromCourse(courseId: String): UnenrollCourseResponse =
        courseUserApi.unenrollCourse(courseId)

    /** Enrolls the student again in a course they left. */
    fun reenroll(courseId: String): Single<ReenrollResponse> = courseUserApi.reenrollCourse(courseId)

    /** Reports a tap on a search result to the search tracker. */
    fun postEventClick(body: SearchClickBody): Single<AnalyticsResponse> =
        retrofit.create(SearchApi::class.java).postGlobalSearchResults(SearchAnalyticsRepo.CLICK_URL, body)

    /** The course's product with the fields the projection names (all for an empty one), as one value. */
    fun getCourseDetails(courseId: String, projection: String): Observable<Any> =
        retrofit.create(CourseProductApi::class.java).getCourseProduct(courseId, projection)
            .map<Any> { it }.toObservable()

    /**
     * The rows of the course screen's opening animation: the name, what the course holds, then
     * (for a free course) a heading and a row for each kind of content it has.
     */
    fun getFreeCourse(courseName: String, videoCount: Int, pdfCount: Int, quizCount: Int): List<Any> {
        val rows = mutableListOf<Any>(CourseName(courseName), CourseContent(videoCount, pdfCount, quizCount))
        rows.add(PremiumFeatureForFree(resources.getString(R.string.free_course_premium_features)))
        listOf(
            R.plurals.free_course_videos to videoCount,
            R.plurals.free_course_pdfs to pdfCount,
            R.plurals.free_course_quizzes to quizCount
        ).filter { it.second > 0 }.forEach { (res, count) ->
            rows.add(CourseFeature(resources.getQuantityString(res, count, count)))
        }
        return rows
    }

    /** The id of the course's product as the server gives it for this id. */
    fun getCourseId(courseId: String): Single<String> = getCourse(courseId).map { it.data.product.id }

    /**
     * The course's demo (at index 0) and the student's progress in it (at index 1), as
     * CourseViewModel's module list reads them; both course kinds are asked the same way.
     */
    fun getModuleList(courseId: String, isCourseType: Boolean): Single<List<Any>> =
        Single.fromCallable {
            runBlocking { listOf<Any>(getDemoResponse(courseId), getClassProgress(courseId)) }
        }

    /** The student's pass. */
    fun getTbPass(): Single<EventGsonTBPass> = TbPassRepo(resources).observeTbPass()

    /** The course's demo: its class, sections and modules. */
    suspend fun getDemoResponse(courseId: String): BrireRixResponse =
        retrofit.create(CourseProductApi::class.java).getBrireRix(courseId, "")

    /** The modules of the class that the student has done (completed or attempted). */
    suspend fun getClassProgress(courseId: String): ClassProgress {
        val summary = ClassProgressService().getScheduleProgress(courseId, AppPrefs.getStudentId()).data.classes
        val done = summary.modules.orEmpty()
            .filter { it.status == "completed" || it.status == "attempted" }
            .mapNotNull { it.id }
        return ClassProgress(summary.classId ?: courseId, done)
    }

    /**
     * The demo's module that follows the entity in the demo's order and that the student has not
     * done; an empty one (no type) when there is none.
     */
    fun buildNextActivity(
        demoResponse: BrireRixResponse,
        entityId: String,
        classProgress: ClassProgress,
        courseId: String
    ): NextActivityData {
        val modules = demoResponse.data?.sectionModule.orEmpty().sortedBy { it.order ?: 0 }
        val index = modules.indexOfFirst { it.id == entityId }
        val next = modules.drop(index + 1).firstOrNull { !classProgress.isDone(it.id) }
            ?: return NextActivityData()
        return NextActivityData(
            next.type.orEmpty(), next.id.orEmpty(), next.name.orEmpty(),
            demoResponse.curTime, next.availableFrom
        )
    }
}
