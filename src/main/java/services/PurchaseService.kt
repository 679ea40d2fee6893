/*
 * A Retrofit interface of suspend calls, each returning the parsed response body and meant to be
 * called from a coroutine. A non-2xx response throws instead of returning. Nullable query
 * parameters are left out of the URL when null.
 */
package services

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipPostSurveyResponse
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswersItem
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The requests behind PurchaseRepository. Only api/v1/leads is named in the first commit (the
 * goal pages post leads there); the other paths are made up after the API's paths.
 */
interface PurchaseService {

    /**
     * All nine query parameters are sent on every call, with the Booleans written as true or
     * false.
     */
    @GET("api/v2/products/select")
    suspend fun getProducts(
        @Query("isSkillCourse") isSkillCourse: Boolean,
        @Query("skip") skip: Long,
        @Query("all") isAll: Boolean,
        @Query("addMetaData") addMetaData: Boolean,
        @Query("categorySlug") categorySlug: String,
        @Query("includeCourses") includeCourses: Boolean,
        @Query("includeCategories") includeCategories: Boolean,
        @Query("loggedInVariant") loggedInVariant: Boolean,
        @Query("hasPurchasedClass") hasPurchasedClass: Boolean
    ): CourseCategoriesContent

    /**
     * Shares its path with getInstalments; this call filters by isSkillCourse, while that one
     * filters by productId.
     */
    @GET("api/v2/students/emi/pending")
    suspend fun getEmiPending(@Query("isSkillCourse") isSkillCourse: Boolean): InstalmentResponse

    /**
     * Any of the five filters that is null is dropped from the request.
     */
    @GET("api/v2/scholarship-tests")
    suspend fun getScholarshipTest(
        @Query("examId") examId: String?,
        @Query("sectionId") sectionId: String?,
        @Query("type") type: String?,
        @Query("scholarshipId") scholarshipId: String?,
        @Query("tag") tag: String?
    ): ScholarshipTest

    @GET("api/v2/scholarship-tests/survey")
    suspend fun getScholarshipSurvey(): ScholarshipSurvey

    /**
     * The answers list goes as the request body, with scholarshipId as a query parameter that is
     * dropped when null.
     */
    @POST("api/v2/scholarship-tests/survey")
    suspend fun submitSurvey(@Query("scholarshipId") scholarshipId: String?, @Body answers: List<SurveyAnswersItem>): ScholarshipPostSurveyResponse

    /**
     * The banner type is the only filter.
     */
    @GET("api/v2/banners")
    suspend fun getBanners(@Query("type") type: String): SuperGroupBannerResponse

    /**
     * Takes no parameters; the whole landing response is parsed into SkillLandingResponse.
     */
    @GET("api/v2/skill-landing")
    suspend fun getSkillLanding(): SkillLandingResponse

    /** A course product; supportsLesson, the projection and cacheBurst go as they are given. */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseDetails(
        @Path("courseId") courseId: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String,
        @Query("cacheBurst") cacheBurst: Boolean
    ): CourseResponse

    /** The student's pending instalments of one course. */
    @GET("api/v2/students/emi/pending")
    suspend fun getInstalments(@Query("productId") courseId: String): InstalmentResponse

    /**
     * The lead goes as the request body; the reply is parsed as Enroll.
     */
    @POST("api/v1/leads")
    suspend fun postLead(@Body body: PostLeadBody): Enroll
}
