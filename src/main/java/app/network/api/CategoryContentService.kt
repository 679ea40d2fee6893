package app.network.api

import android.content.Context
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse
import com.dornerio.tbapp.models.testbookSelect.response.StudentClassResponse
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ValriNoResponse
import com.dornerio.tbapp.network.BaseRepository
import retrofit2.Call
import retrofit2.http.Body
import com.dornerio.tbapp.models.customGroups.singleGroup.CustomGroupResponse
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The select and skill pages' content requests: super group pages and banners, a course's
 * enrolment, the skill landing order, the student's classes and the custom groups. The first
 * commit names none of these paths; the ones here are made up after the API's other paths.
 */
interface CategoryContentService {

    @GET("api/v1/target-super-groups/{superGroupId}/category-page")
    suspend fun getSuperGroupCategoryPageDetails(
        @Path("superGroupId") superGroupId: String
    ): TargetSuperGroupCategoryPageResponse

    @GET("api/v1/target-super-groups/{superGroupId}/banners")
    suspend fun getSuperGroupBannerDetails(
        @Path("superGroupId") superGroupId: String
    ): SuperGroupBannerResponse

    @GET("api/v2/courses/{courseId}/enroll-details")
    suspend fun getEnrollCourseDetails(
        @Path("courseId") courseId: String,
        @Query("type") type: String,
        @Query("__projection") fields: String
    ): EnrollCourseDetails

    @GET("api/v1/skill-landing/sequence")
    suspend fun getLandingPageSequence(): SkillLandingResponse

    @POST("api/v2/students/classes/{classId}")
    suspend fun postStudentClass(
        @Path("classId") classId: String,
        @Body body: StudentClassResponse
    ): BaseResponse<EmptyResponse>

    @GET("api/v2/students/classes/{classId}")
    suspend fun fetchEmptyResponse(@Path("classId") classId: String): BaseResponse<EmptyResponse>

    @GET("api/v2/classes/toast")
    suspend fun getMyClasses(
        @Query("classIds") classId: String,
        @Query("isSkillCourse") isSkillCourse: Boolean,
        @Query("goalIds") goalId: String,
        @Query("sortBy") sortBy: String,
        @Query("includeSkillCourse") includeSkillCourse: Boolean
    ): MyClassesResponse

    @GET("api/v1/target-super-groups/{superGroupId}/courses")
    suspend fun getCourseDetails(
        @Path("superGroupId") superGroupId: String?,
        @Query("subSuperGroupPageId") subSuperGroupPageId: String?,
        @Query("page") pageNumber: Int,
        @Query("contentIds") contentIds: String?
    ): DalteViaDetails

    @GET
    suspend fun fetchCustomGroups(
        @Header("Authorization") token: String,
        @Url url: String
    ): CustomGroupsResponse

    /** The classes the student is not enrolled in, with the fields the projection asks for. */
    @GET("api/v2/classes/un-enrolled")
    suspend fun getUnenrolledClasses(@Query("__projection") projection: String): AllClassesData

    /** One custom group with its classes and labels. */
    @GET("api/v1/custom-groups/{groupId}")
    suspend fun getCustomGroup(@Path("groupId") groupId: String): CustomGroupResponse

    @GET("api/v1/target-super-groups/{superGroupId}/custom-groups")
    suspend fun getCustomGroups(
        @Path("superGroupId") targetSuperGroupId: String,
        @Query("superGroupId") superGroupId: String?
    ): CustomGroupsResponse

    @GET("api/v2/target-super-groups/categories")
    suspend fun getCourseCategories(
        @Query("isSkillCourse") isSkillCourse: Boolean,
        @Query("__projection") projection: String
    ): CourseCategory

    @GET
    suspend fun getCourseCategoriesContent(
        @Url url: String,
        @Query("uid") uid: Long,
        @Query("sdk") sdk: Int
    ): CourseCategoriesContent

    /** The student's classes after a course is bought, with the fields the projection names. */
    @GET("api/v2/students/me/classes")
    suspend fun getCategoryContent(@Query("__projection") query: String): MyClassesResponse

    @GET("api/v2/products/category-content")
    suspend fun getCategoryContent(
        @Query("tsgId") query: String,
        @Query("versionCode") versionCode: Long,
        @Query("storeId") storeId: Int,
        @Query("category") category: Long = 0L,
        @Query("type") type: Int = 0,
        @Query("showPrograms") showPrograms: Boolean = false,
        @Query("title") title: String = ""
    ): CourseCategoriesContent

    @GET("api/v2/courses/{classId}/access")
    fun getCourseAccess(
        @Path("classId") classId: String?,
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): Call<CourseAccessResponse>

    /** The path is the one ClassProgressApi names for the same answer. */
    @GET("api/v2/class/{classId}/student/{studentId}")
    suspend fun getClassProgress(
        @Path("classId") classId: String,
        @Path("studentId") studentId: String
    ): SelvoLiaScheduleProgressResponse

    @GET("api/v2/class/{classId}/student/{studentId}")
    fun getPurchasedScheduleProgress(
        @Path("classId") classId: String?,
        @Path("studentId") studentId: String
    ): Call<SelvoLiaScheduleProgressResponse>

    @GET("api/v2/courses/{courseId}/previous-batches")
    suspend fun getPreviousBatches(
        @Path("courseId") courseId: String?,
        @Query("__projection") projection: String?,
        @Query("skip") skip: Long = 0L,
        @Query("page") page: Int = 0
    ): OurSuccessfulBatch

    /** The testimonials of one previous batch of the course, a page from skip (guessed: the batches' path with batchId). */
    @GET("api/v2/courses/{courseId}/previous-batches")
    suspend fun getPreviousBatchTestimonial(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String,
        @Query("batchId") batchId: Long,
        @Query("skip") skip: Int
    ): OurSuccessfulBatch

    /** The student's progress in the class classId of the course (guessed path, named after the call). */
    @GET("api/v2/courses/{courseId}/class/{classId}/schedule-progress")
    suspend fun getCourseScheduleProgress(
        @Path("courseId") courseId: String,
        @Path("classId") classId: String
    ): SelvoLiaScheduleProgressResponse

    /** The path is the one CourseProductApi names for a class's module. */
    @GET("api/v1/class/{classId}/entity/{entityId}")
    suspend fun getClassEntity(
        @Path("classId") classId: String,
        @Path("entityId") entityId: String,
        @Query("__projection") projection: String,
        @Query("lessonId") lessonId: String
    ): CourseModuleResponse

    @GET("api/v2/courses/{classId}/access")
    suspend fun getCourseAccessAnswer(@Path("classId") classId: String?): CourseAccessResponse

    /** The path is the one SelvoLiaApi2 names for the class schedule. */
    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassSchedule(
        @Query("classId") classId: String,
        @Query("modulesFrom") from: String,
        @Query("modulesTo") to: String,
        @Query("supportsLesson") supportsLesson: Boolean
    ): DailyScheduleClassResponse

    /** The path is the one SelvoLiaApi2 names for the class schedule. */
    @GET("api/v1/students/me/class-schedule")
    suspend fun getScheduleForDate(
        @Query("modulesFrom") from: String,
        @Query("modulesTo") to: String,
        @Query("supportsLesson") supportsLesson: Boolean = true
    ): DailyScheduleClassResponse

    @POST("api/v1/leads/callback")
    suspend fun postMobileNumber(
        @Query("mobile") mobile: String,
        @Query("courseId") courseId: String?,
        @Query("source") source: String?
    ): CommonResponseWithMessageOnly

    /** The path is the one StudentApi names for the same answer. */
    @GET("api/v1/students/premium-info")
    suspend fun getPremiumStatus(@Query("isSkillCourse") isSkillCourse: Boolean): TbSelectUserPremiumStatusResponse

    @GET("api/v1/referrals/card")
    suspend fun fetchReferralCard(
        @Query("productId") productId: String,
        @Query("source") referralsSource: String,
        @Query("type") type: String,
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): ReferralCardResponse

    @GET("api/v1/courses/popular")
    suspend fun getPopularCourses(
        @Query("skip") skip: String,
        @Query("limit") limit: Int,
        @Query("tab") tab: String,
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): PopularCoursesResponse

    @GET("api/v1/courses/upcoming")
    suspend fun getUpcomingCourses(
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("tab") tab: String,
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): ValriNoResponse

    companion object {
        /** The service over the app's shared Retrofit; the context is the caller's application. */
        fun create(context: Context): CategoryContentService? =
            BaseRepository().retrofit.create(CategoryContentService::class.java)
    }

    /** One page of an educator's (coaching's) courses under a goal, optionally matching a search. */
    @GET("api/v2.1/classes")
    suspend fun getEducatorCourses(
        @Query("coachingIds") coachingId: String,
        @Query("goalIds") goalId: String,
        @Query("skip") skip: String,
        @Query("limit") limit: Int,
        @Query("term") query: String,
        @Query("__projection") projection: String
    ): CoursesResponse

    /**
     * A page (from skip) of the exams a course covers. The path is guessed (no file names this
     * request): left for a decision.
     */
    @GET("api/v2/courses/{courseId}/targets")
    suspend fun getCourseExamContent(
        @Path("courseId") courseId: String,
        @Query("skip") skip: Long
    ): com.dornerio.tbapp.models.dashboard.CourseExamContentList
}
